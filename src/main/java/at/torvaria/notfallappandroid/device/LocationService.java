/*
 * Wraps the fused location client of the platform layer and exposes the latest fix as LiveData.
 * The constructor builds the callback, then the location request, then the settings request, which
 * embeds the already configured location request. startLocationUpdates checks the fine-location
 * permission, then asks the settings client whether device settings fit the request. On success,
 * or after handling a status-6 failure, it subscribes the callback, which writes each result's
 * last location into locationLiveData. getAvailability and isGpsEnabled report permission and GPS
 * state from the Context, and stopLocationUpdates detaches the callback.
 */
package at.torvaria.notfallappandroid.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import at.torvaria.notfallappandroid.platform.location.LocationApi;
import at.torvaria.notfallappandroid.platform.location.adapters.ExceptionAdapters;
import at.torvaria.notfallappandroid.platform.location.api.FusedLocationClient;
import at.torvaria.notfallappandroid.platform.location.api.LocationCallback;
import at.torvaria.notfallappandroid.platform.location.api.LocationRequest;
import at.torvaria.notfallappandroid.platform.location.api.LocationResult;
import at.torvaria.notfallappandroid.platform.location.api.LocationSettingsBuilder;
import at.torvaria.notfallappandroid.platform.location.api.LocationSettingsRequest;
import at.torvaria.notfallappandroid.platform.location.api.LocationSettingsResult;
import at.torvaria.notfallappandroid.platform.location.api.SettingsClient;
import at.torvaria.notfallappandroid.platform.location.errors.Resolvable;
import at.torvaria.notfallappandroid.platform.location.errors.StatusCodeProvider;
import at.torvaria.notfallappandroid.tasks.SuccessListener;
import at.torvaria.notfallappandroid.tasks.Task;
import at.torvaria.notfallappandroid.tasks.listeners.FailureListener;
import at.torvaria.notfallappandroid.util.Permission;
import at.torvaria.notfallappandroid.util.PermissionHelper;

import org.jetbrains.annotations.NotNull;

public final class LocationService {
	public static final Companion Companion;
	/**
	 * Set only in the static block: a 1000 ms interval, a 500 ms fastest interval, and 7500 for
	 * RESOLUTION_REQUEST_CODE.
	 */
	private static long INTERVAL_MS;
	private static long FASTEST_INTERVAL_MS;
	private static int RESOLUTION_REQUEST_CODE;

	private FusedLocationClient fusedClient;
	private SettingsClient settingsClient;
	private LocationCallback locationCallback;
	private LocationRequest locationRequest;
	private LocationSettingsRequest settingsRequest;
    /**
     * Set to 100 in the constructor and copied into the request once; changing it later does not
     * alter the built request.
     */
    private int priority;

    @NotNull
    private final MutableLiveData<Location> locationLiveData;

    /**
     * Only decides whether a status-6 settings failure starts resolution; updates are requested on
     * that path either way.
     */
    private boolean enabled;

    /**
     * Must run after priority is set and before createSettingsRequest, which reads
     * locationRequest.
     */
    private final void createLocationRequest() {
        this.locationRequest = LocationApi.INSTANCE.getLocationRequest();
        this.locationRequest.setInterval(INTERVAL_MS);
        this.locationRequest.setFastestInterval(FASTEST_INTERVAL_MS);
        this.locationRequest.setPriority(this.priority);
    }

    public final void setEnabled(boolean val) {
        this.enabled = val;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns false with no side effects when the permission is missing; true only means the
     * asynchronous settings check was started, not that updates are flowing.
     */
    public final boolean startLocationUpdates(@NotNull Activity activity) {
        PermissionHelper helper = PermissionHelper.INSTANCE;

        Permission[] permissions = new Permission[]{Permission.ACCESS_FINE_LOCATION};
        if (helper.hasPermissions(activity, permissions)) {
            requestLocationSettings(activity);
            return true;
        } else {
            return false;
        }
    }

    @NotNull
    public final MutableLiveData<Location> getLocationLiveData() {
        return this.locationLiveData;
    }

    @SuppressLint("MissingPermission")
    private final void requestLocationSettings(final Activity activity) {
        // Looper.myLooper() is evaluated inside each listener, so updates arrive on the looper of
        // the thread that runs that listener.
        Task<LocationSettingsResult> task = settingsClient.checkLocationSettings(settingsRequest);

        task.addOnSuccessListener(new SuccessListener<LocationSettingsResult>() {
            @Override
            public void onSuccess(@NotNull LocationSettingsResult result) {
                fusedClient.requestLocationUpdates(locationRequest,
                        locationCallback, Looper.myLooper());
            }
        });

        task.addOnFailureListener(new FailureListener() {
            @Override
            public void onFailure(@NotNull Exception e) {
                StatusCodeProvider provider;
                Integer statusCode;

                provider = ExceptionAdapters.asStatusCodeProvider(e);
                if (provider != null)
                    statusCode = provider.getStatusCode();
                else
                    statusCode = null;

                // Only status 6 goes on; a non-API exception (null code) or any other code reaches
                // the empty branch and no updates are requested.
                if (statusCode == null || statusCode != 6) {
                    if (statusCode != null) {
                        statusCode.intValue();
                    }
                } else {

					try {
                            if (isEnabled()) {

                                // When the exception is not resolvable this is null, so no
                                // resolution starts, but updates are still requested below.
                                Resolvable resolvable = ExceptionAdapters.asResolvable(e);
                                // The request code is RESOLUTION_REQUEST_CODE, 7500.
                                if (resolvable != null)
                                    resolvable.startResolution(activity,
                                            LocationService.Companion.getResolutionRequestCode());

                            }
                            // Runs right after startResolution returns, without waiting for the
                            // resolution result.
                            fusedClient.requestLocationUpdates(locationRequest,
                                    locationCallback, Looper.myLooper());
                    } catch (Throwable throwable) {
                            // Reached when startResolution throws, in which case the subscription
                            // after it is skipped and only this log entry remains.
                            Log.e("locationService", "Don't want to enable this!");
					}
                }

            }
        });
    }

    @NotNull
    public final Availability getAvailability(){
        PermissionHelper helper = PermissionHelper.INSTANCE;
        Permission[] permissions = new Permission[]{ Permission.ACCESS_FINE_LOCATION};
        // Permission is checked against the service's Context; without it the result is
        // NoPermission regardless of GPS, and with it GPS off gives NotAcctivate and GPS on gives
        // WaitForGps.
        if (!helper.hasPermissions(this.context, permissions)) {
            return Availability.NoPermission;
        } else {
            return !isGpsEnabled()? Availability.NotAcctivate : Availability.WaitForGps;
        }
    }

    /**
     * True once any fix has arrived, or before the first fix while permission is granted and GPS
     * is on.
     */
    public final boolean hasLocationOrWaiting() {
        // getAvailability runs only when the live data's value is null.
        return this.locationLiveData.getValue() != null || getAvailability() == Availability.WaitForGps;
    }

    @NotNull
    private final Context context;

    public final boolean isGpsEnabled() {
        // A missing manager counts as disabled.
        Object systemService = this.context.getSystemService(Context.LOCATION_SERVICE);
        if (!(systemService instanceof LocationManager)) {
            systemService = null;
        }

        LocationManager manager = (LocationManager) systemService;
        // Only the GPS provider counts, so a device with other providers on still reports false.
        return manager != null ? manager.isProviderEnabled(LocationManager.GPS_PROVIDER) : false;
    }

    /**
     * Passes the same callback instance that requestLocationUpdates received, which is how the
     * subscription is found.
     */
    public final void stopLocationUpdates() {
        this.fusedClient.removeLocationUpdates(this.locationCallback);
    }

    /**
     * LocationApi.init must have run first, because every client and request here comes from the
     * platform it installs.
     */
    public LocationService(@NotNull Context ctx) {
        super();
        this.context = ctx;
        // Priority is set before createLocationRequest copies it into the request.
        this.priority = 100;
        this.enabled = true;
        this.locationLiveData = new MutableLiveData<>();
        this.fusedClient = LocationApi.INSTANCE.getFusedClient(this.context);
        this.settingsClient = LocationApi.INSTANCE.getSettingsClient(this.context);
        this.createLocationCallback();
        this.createLocationRequest();
        this.createSettingsRequest();
    }

    /**
     * getAvailability yields NoPermission, NotAcctivate or WaitForGps from these states.
     */
    public enum Availability {
        NotAcctivate,
        NoPermission,
        WaitForGps,
        Available


    }

    static {
        // Companion is created alongside the constants; its getter reads RESOLUTION_REQUEST_CODE
        // at each call.
        Companion = new Companion();
        INTERVAL_MS = 1000L;
        FASTEST_INTERVAL_MS = 500L;
        RESOLUTION_REQUEST_CODE = 7500;
    }

    private final void createLocationCallback() {
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NotNull LocationResult result) {
                // LiveData.setValue must be called on the main thread, so the subscribing looper
                // has to be the main one; only the last location of a batch is kept.
                getLocationLiveData().setValue(result.getLastLocation());
            }
        };
    }

	private final void createSettingsRequest()
	{
		LocationSettingsBuilder builder = LocationApi.INSTANCE.getSettingsRequestBuilder();
		builder.addLocationRequest(this.locationRequest);
		// The settings request carries the location request as configured at this moment.
		this.settingsRequest = builder.build();
	}

	/**
	 * Gives outside access to RESOLUTION_REQUEST_CODE, as used in the startResolution call.
	 */
	public static final class Companion  {

		public final int getResolutionRequestCode() {
			return LocationService.RESOLUTION_REQUEST_CODE;
		}

		private Companion() {
		}
	}

}
