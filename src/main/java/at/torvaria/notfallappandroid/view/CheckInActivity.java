/*
 * Lets the user switch a check-in on and off. Turning it on checks notification permission,
 * location permission and GPS, asks the server to start a track with the stored person's details
 * and the region from the intent, and then starts the location service. Turning it off asks for
 * confirmation, tells the server to stop the track, and stops tracking in the service. The track
 * UUID, region and check-in flag live in default shared preferences, and the switch reads the flag
 * at creation. Network calls run on a background thread and their results are applied on the UI
 * thread. The lifecycle hooks pass each state change on to the location service manager.
 */
package at.torvaria.notfallappandroid.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import at.torvaria.notfallappandroid.ViewIds;
import at.torvaria.notfallappandroid.device.LocationServiceModule;
import at.torvaria.notfallappandroid.model.NetworkResponse;
import at.torvaria.notfallappandroid.model.Person;
import at.torvaria.notfallappandroid.model.StartTrackBody;
import at.torvaria.notfallappandroid.model.StopTrackBody;
import at.torvaria.notfallappandroid.model.TrackUploadResponse;
import at.torvaria.notfallappandroid.util.Permission;
import at.torvaria.notfallappandroid.util.PermissionHelper;
import at.torvaria.notfallappandroid.util.SharedPrefsKt;
import at.torvaria.notfallappandroid.repository.PersonRepository;
import at.torvaria.notfallappandroid.repository.PersonRepositoryModule;
import at.torvaria.notfallappandroid.repository.TrackUploadRepository;
import at.torvaria.notfallappandroid.repository.TrackUploadRepositoryProvider;
import at.torvaria.notfallappandroid.services.locationsservice.BackgroundLocationService;
import at.torvaria.notfallappandroid.services.locationsservice.LocationServiceManager;
import at.torvaria.notfallappandroid.services.locationsservice.LocationServiceProvider;
import at.torvaria.notfallappandroid.view.components.CustomDialog;
import at.torvaria.notfallappandroid.view.components.DialogStyle;
import at.tirol_notfall.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import java.util.HashMap;

/**
 * Implements the provider and module interfaces so the getters below can return repositories and
 * the location service manager for this activity; the getters keep no field of their own and call
 * the factory on every use.
 */
public final class CheckInActivity extends AppCompatActivity implements LocationServiceProvider, TrackUploadRepositoryProvider, PersonRepositoryModule, LocationServiceModule {

    /**
     * Default shared preferences, set in onCreate; every handler below reads or edits them, so
     * none of them may run before onCreate.
     */
    private SharedPreferences prefs;
    /**
     * Taken from the "region" intent extra and null when it is missing; a start then sends null,
     * while a stop sends an empty string.
     */
    private String region;

    /**
     * Called only after the user confirms stopping, with enabled false. It waits for the service
     * and asks it to stop tracking. Both callbacks unbind the service and store enabled as the
     * check-in flag, so the flag is written however the stop ends.
     */
    private void updateTrackingState(final boolean enabled) {
        getLocationService().whenServiceReady(new LocationServiceManager.ServiceReadyCallback() {

            @Override
            public void onServiceReady(LocationServiceManager.ServiceHandle service) {
                service.stopTracking(new BackgroundLocationService.ServiceStateCallback() {
                    @Override
                    public void onConnected() {
                        CheckInActivity.this.getLocationService().unbindLocationService();

                        SharedPrefsKt.setCheckInActive(prefs.edit(), enabled);
                    }

                    @Override
                    public void onDisconnected() {
                        CheckInActivity.this.getLocationService().unbindLocationService();

                        SharedPrefsKt.setCheckInActive(prefs.edit(), enabled);
                    }
                });
            }
        });
    }
    /**
     * Shows a progress dialog, sends the person's details and region to the server off the UI
     * thread, and reports the outcome to callback on the UI thread. Only a response with data and
     * a non-empty UUID counts as success, and only then are the UUID, flag and region stored. For
     * enabled true, a failed start stores false as the flag and passes false to callback.
     */
    private void startTrackingWithCallback(final boolean enabled, final Function1<? super Boolean, Unit> callback) {
        // Holds the outcome so the UI-thread callback can update it
        final Ref.BooleanRef resultRef = new Ref.BooleanRef();
        resultRef.element = false;
        // Loaded on the calling thread before the dialog appears; a null person still starts a
        // track, with null fields and withFreeText false.
        final Person person = getPersonRepository().loadPerson();

        final ProgressDialog dialog = AndroidDialogsKt.indeterminateProgressDialog(this, Integer.valueOf(R.string.trackStarting), null, null);
        // Touching outside does not close the dialog; only the result handler dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        AsyncKt.doAsync(this, null, new Function1() {
            @Override
            public Object invoke(Object o) {
                AnkoAsyncContext<CheckInActivity> asyncContext = (AnkoAsyncContext<CheckInActivity>) o;
                // Blocking network call on the background thread; response is final so the
                // UI-thread function can read it.
                final NetworkResponse<TrackUploadResponse> response = getTrackRepository().startTrack(new StartTrackBody(
                        person != null ? person.getFirstname() : null,
                        person != null ? person.getLastname() : null,
                        person != null ? person.getAddress() : null,
                        person != null ? person.getPostcode() : null,
                        person != null ? person.getCity() : null,
                        person != null ? person.getEmail() : null,
                        person != null ? person.getHandynumber() : null,
                        person != null ? person.getWithFreeText() : false,
                        region)
                );
                // Dismissing the dialog, showing alerts and the caller's switch updates must
                // happen on the UI thread, hence the switch back to it.
                AsyncKt.uiThread(asyncContext, new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        dialog.dismiss();

                        // A response with data but UUID "" is treated like one with no data: the
                        // error alert is shown and nothing about the track is stored.
                        if (response.hasData() && response.getData().getUuid().length() > 0) {
                            SharedPrefsKt.setTrackUUID(prefs.edit(), response.getData().getUuid());
                            SharedPrefsKt.setCheckInActive(prefs.edit(), enabled);
                            SharedPrefsKt.setRegion(prefs.edit(), region);

                            resultRef.element = true;
                            callback.invoke(resultRef.element);
                        } else {
                            showErrorAlert(R.string.trackNotStartErrorInfo);

                            SharedPrefsKt.setCheckInActive(prefs.edit(), !enabled);
                            resultRef.element = false;
                            callback.invoke(resultRef.element);
                        }

                        return Unit.INSTANCE;
                    }
                });

                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Shown when the needed location permission is missing or GPS is off. If GPS is off, the
     * positive button opens the location settings. Otherwise it opens the permission prompt or the
     * app details page. The dialog closes whichever path runs.
     */
    private void showBackgroundPermissionDialog() {
        final CustomDialog dialog = new CustomDialog(this, DialogStyle.vertical);
        dialog.setTitleText(R.string.info);
        dialog.setHtmlMessage(R.string.noBackgroundPermissionInfo);
        dialog.hideIcon();
        dialog.setNegativeButton(R.string.close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(R.string.customizePermissions, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isGpsEnabled()) {
                    // Request code 0 for the location source settings screen.
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                } else {
                    // The background permission can only be requested once; afterwards the app settings are opened
                    if (!SharedPrefsKt.isBackgroundPermissionRequested(prefs) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Request code 1000; the flag is stored right after the request, so a
                        // later tap opens the app settings instead.
                        PermissionHelper.INSTANCE.requestPermissions(CheckInActivity.this, new Permission[]{Permission.ACCESS_BACKGROUND_LOCATION}, 1000);
                        SharedPrefsKt.setBackgroundPermissionRequested(prefs.edit());
                    } else {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package URI for this app, so the settings screen opens this app's own
                        // details page.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // An alert with the message and an OK button that only closes it
    private void showErrorAlert(int message) {
        AndroidDialogsKt.alert(this, message, null, new Function1() {
            @Override
            public Object invoke(Object o) {
                AlertBuilder<DialogInterface> alertBuilder = (AlertBuilder<DialogInterface>) o;
                alertBuilder.positiveButton(android.R.string.ok, new Function1() {
                    @Override
                    public final Object invoke(Object o) {
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        }).show();
    }

    /**
     * Reports whether the GPS provider is on; returns false when the system service is absent or
     * is not a LocationManager.
     */
    public final boolean isGpsEnabled() {
        Object service = getSystemService(Context.LOCATION_SERVICE);
        LocationManager manager = service instanceof LocationManager ? (LocationManager) service : null;
        if (manager != null) {
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            return false;
        }
    }

    /**
     * Runs only after the server has started the track. The service is told to start tracking only
     * when start() on the manager reports true. Otherwise an error is shown, and the stored UUID
     * and flag stay as they are.
     */
    private void startTrackingService() {
        if (getLocationService().start()) {
            getLocationService().whenServiceReady(new LocationServiceManager.ServiceReadyCallback() {
                public void onServiceReady(LocationServiceManager.ServiceHandle service) {
                    service.startTracking();
                }
            });
        } else {
            showErrorAlert(R.string.serviceCanNotStartetErrorInfo);
        }
    }

    /**
     * Ends the stored track, sending empty strings when the UUID or region is missing. When the
     * server does not confirm it, the track stays stored and active and the switch goes back on,
     * so that it can be stopped again.
     */
    private void stopTrackingService() {
        AsyncKt.doAsync(this, null, new Function1() {
            @Override
            public Object invoke(Object o) {
                AnkoAsyncContext<CheckInActivity> asyncContext = (AnkoAsyncContext<CheckInActivity>) o;

                // With no stored UUID, the body carries "" rather than null.
                String trackUuid = SharedPrefsKt.getTrackUUID(prefs);
                final NetworkResponse<TrackUploadResponse> response = getTrackRepository().stopTrack(new StopTrackBody(
                        trackUuid != null ? trackUuid : "",
                        region != null ? region : ""));

                AsyncKt.uiThread(asyncContext, new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        if (response.hasData()) {
                            // Only the UUID and region are cleared here; updateTrackingState
                            // writes the check-in flag.
                            SharedPrefsKt.setTrackUUID(prefs.edit(), null);
                            SharedPrefsKt.setRegion(prefs.edit(), null);
                        } else {
                            showErrorAlert(R.string.trackNotStopErrorInfo);
                            SharedPrefsKt.setCheckInActive(prefs.edit(), true);
                            ((Switch) findCachedView(ViewIds.switch_checkIn)).setChecked(true);
                        }

                        return Unit.INSTANCE;
                    }
                });

                return Unit.INSTANCE;
            }
        });
    }



    /**
     * Raw map from boxed view id to View, created lazily by findCachedView and never cleared while
     * the activity lives.
     */
    private HashMap viewCache;


    // Looks up views by id once and caches them
    public View findCachedView(int id) {
        if (viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null from findViewById is stored as well, but get returns null for it too, so that id
        // is looked up again on the next call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Up navigation acts like Back and always reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public PersonRepository getPersonRepository() {
        return PersonRepositoryModule.Companion.createPersonRepository(this);
    }

    /**
     * Every lifecycle hook below and both tracking paths control the service through this manager.
     */
    public LocationServiceManager getLocationService() {
        return LocationServiceProvider.Accessor.getLocationServiceManager(this);
    }

    @Override
    public TrackUploadRepository getTrackRepository() {
        return TrackUploadRepositoryProvider.Companion.provideRepository(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before any findCachedView call, because findViewById searches this layout.
        setContentView(R.layout.activity_check_in);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        region = getIntent().getStringExtra("region");

        ((TextView) findCachedView(ViewIds.textView_content)).setMovementMethod(LinkMovementMethod.getInstance());

        ((TextView) findCachedView(ViewIds.textView_content)).setText(Html.fromHtml(getString(R.string.checkInScreenInfo)));

        ((Switch) findCachedView(ViewIds.switch_checkIn)).setChecked(SharedPrefsKt.isCheckInActive(prefs));


        // A click listener rather than a change listener, so the setChecked calls that revert the
        // switch do not trigger it again. The switch has already toggled when onClick runs, so
        // checked holds the new state.
        findCachedView(ViewIds.switch_checkIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean checked = ((Switch) findCachedView(ViewIds.switch_checkIn)).isChecked();
                if (checked) {
                    // On API 33 and above, notification permission is requested without waiting
                    // for the answer; its result is ignored and the start goes on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionHelper.INSTANCE.hasPermissions(CheckInActivity.this, new Permission[]{Permission.POST_NOTIFICATION})) {
                        PermissionHelper.INSTANCE.requestPostNotifications(CheckInActivity.this, new Function1(){
                            @Override
                            public Object invoke(Object o) {
                                return Unit.INSTANCE;
                            }
                        });
                    }
                    // On API 29 and above, background location permission is required; below that,
                    // fine location is enough. GPS must be on in both cases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (PermissionHelper.INSTANCE.hasPermissions(CheckInActivity.this, new Permission[]{Permission.ACCESS_BACKGROUND_LOCATION})
                            && isGpsEnabled()) {
                            // If the server returns a UUID, the callback gets true and the service
                            // starts; if the server fails, it gets false and the switch turns back
                            // off.
                            startTrackingWithCallback(checked, new Function1(){
                                @Override
                                public Object invoke(Object o) {
                                    boolean started = ((Boolean) o).booleanValue();

                                    if (started) {
                                        startTrackingService();
                                    } else {

                                        ((Switch) findCachedView(ViewIds.switch_checkIn)).setChecked(!checked);
                                    }

                                    return Unit.INSTANCE;
                                }
                            });
                            // Returning here skips the permission dialog and the switch revert
                            // below.
                            return;
                        }
                    }
                    else
                    {
                        if (PermissionHelper.INSTANCE.hasPermissions(CheckInActivity.this, new Permission[]{Permission.ACCESS_FINE_LOCATION})
                                && isGpsEnabled()) {
                            // Same flow as the API 29 branch, entered once fine location is
                            // granted and GPS is on.
                            startTrackingWithCallback(checked, new Function1(){
                                @Override
                                public Object invoke(Object o) {
                                    boolean started = ((Boolean) o).booleanValue();

                                    if (started) {
                                        startTrackingService();
                                    } else {

                                        ((Switch) findCachedView(ViewIds.switch_checkIn)).setChecked(!checked);
                                    }
                                    return Unit.INSTANCE;
                                }
                            });
                            return;
                        }
                    }
                    // Missing permission or GPS disabled: explain and revert the switch
                    showBackgroundPermissionDialog();
                    ((Switch) findCachedView(ViewIds.switch_checkIn)).setChecked(!checked);
                    return;
                }  else {

                    // Turning off needs confirmation; the switch already shows off, so No turns it
                    // back on and nothing is sent.
                    AndroidDialogsKt.alert(CheckInActivity.this, R.string.reallyStopCheckIn, null, new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            AlertBuilder<DialogInterface> alertBuilder = (AlertBuilder<DialogInterface>) o;

                            alertBuilder.positiveButton(R.string.yes, new Function1() {
                                @Override
                                public final Object invoke(Object o) {
                                    stopTrackingService();
                                    // Called right after stopTrackingService, which does its work
                                    // on a background thread, so the server stop and the service
                                    // stop run independently of each other.
                                    updateTrackingState(checked);

                                    return Unit.INSTANCE;
                                }
                            });
                            alertBuilder.negativeButton(R.string.no, new Function1() {
                                @Override
                                public final Object invoke(Object o) {
                                    ((Switch) findCachedView(ViewIds.switch_checkIn)).setChecked(!checked);

                                    return Unit.INSTANCE;
                                }
                            });
                            return Unit.INSTANCE;
                        }
                    }).show();
                    return;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the manager when the activity is destroyed, after the stop in onPause and the
        // unregistration in onStop.
        getLocationService().reset();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with reconnect in onResume.
        getLocationService().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reconnects each time the activity returns to the foreground, undoing the stop in
        // onPause.
        getLocationService().reconnect();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the unregistration in onStop.
        getLocationService().registerLocationListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Undoes the listener registration from onStart.
        getLocationService().unregisterLocationListeners();
    }
}
