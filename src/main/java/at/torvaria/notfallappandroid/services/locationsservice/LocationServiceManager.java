/*
 * Connects the app to BackgroundLocationService and relays its location broadcasts to in-app
 * listeners. start() launches the service with startService when it is not yet running, then binds
 * through the application context. onServiceConnected wraps the binder's service in a
 * ServiceHandle and hands it to every callback queued by whenServiceReady. Location updates reach
 * listeners only while registerLocationListeners is in effect: LocationBroadcastReceiver takes the
 * LocalBroadcastManager intent and LocationListenerList forwards its Location. stop() releases
 * only the binding, and reset() empties the callback and listener lists.
 */
package at.torvaria.notfallappandroid.services.locationsservice;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationServiceManager {

    /**
     * These constructor values are written as extras into both the start and the bind intent; the
     * title is resolved through getString on each call, so it follows the current locale.
     */
    private final Context context;
    private final String activityLaunchClass;
    private final int notificationIconResId;
    private final int titleResId;
    private final String baseUrl;


    public interface ServiceReadyCallback {
        void onServiceReady(final ServiceHandle serviceHandle);
    }
    public interface LocationListener {
        void onLocationChanged(final Location location);
    }

    /**
     * Thin wrapper over the bound service instance, passed to ServiceReadyCallback so callers
     * never touch the binder.
     */
    public final class ServiceHandle{
        private BackgroundLocationService service;
        public ServiceHandle(final BackgroundLocationService service) {
            this.service = service;

        }

        /**
         * Requests location updates first and then asks the service to upload the last known
         * location.
         */
        public void startTracking() {
            service.requestLocationUpdates();
            service.uploadLastLocation();
        }
        /**
         * Calls checkState with the caller's callback before removing location updates; the
         * callback is only passed through to the service.
         */
        public void stopTracking(BackgroundLocationService.ServiceStateCallback callBack) {
            service.checkState(callBack);
            service.removeLocationUpdates();
        }
    }

    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; whenServiceReady
     * uses this null test to choose between queueing a callback and calling it at once.
     */
    private ServiceHandle serviceHandle;
    /**
     * Guards against registering the receiver twice or unregistering it when it was never
     * registered.
     */
    private boolean isReceiverRegistered;
    /**
     * A single instance, so unregisterLocationReceiver removes exactly the object that was
     * registered.
     */
    private final LocationBroadcastReceiver locationReceiver = new LocationBroadcastReceiver();
    private final LocationListenerList locationListeners = new LocationListenerList();
    private final ServiceReadyCallbackList serviceReadyCallbacks = new ServiceReadyCallbackList();
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(final ComponentName name, final IBinder serviceBinder) {
            // The cast throws ClassCastException if the binder is not the service's LocalBinder.
            final BackgroundLocationService.LocalBinder binder = (BackgroundLocationService.LocalBinder) serviceBinder;
            // serviceHandle must be set before notifyServiceReady, which reads it and throws
            // NullPointerException when it is null.
            serviceHandle = new ServiceHandle(binder.getService());
            serviceReadyCallbacks.notifyServiceReady();
            // Set again here because onServiceDisconnected clears it, and Android can reconnect
            // the same binding later when the service comes back.
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            // Clearing the handle makes whenServiceReady queue new callbacks until the next
            // connection.
            serviceHandle = null;
            isBound = false;
        }
    };
    /**
     * True from a successful bindService call on, so stop() also unbinds a bind that is still
     * pending.
     */
    private boolean isBound;
    public final class LocationBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent != null) {
                final String action = intent.getAction();
                if (action != null) {
                    if (action.equals(BackgroundLocationService.Companion.getActionLocationUpdate())) {
                        // A missing extra yields null, and listeners are then called with a null
                        // Location.
                        final Location location = intent.hasExtra(BackgroundLocationService.Companion.getExtraLocation()) ? intent.getParcelableExtra(BackgroundLocationService.Companion.getExtraLocation()) : null;
                        dispatchLocation(location);
                    }
                }
            }
        }
    }

    private void dispatchLocation(Location location) {
        locationListeners.dispatch(location);
    }

    /**
     * Listeners stay until reset(); adding the same listener twice makes it run twice per update.
     */
    public final void addLocationListener(LocationListener listener) {
        locationListeners.add(listener);
    }

    public LocationServiceManager(Context context, String activityClassName, int iconResId, int titleResId, String baseUrl) {
        this.context = context;
        this.activityLaunchClass = activityClassName;
        this.notificationIconResId = iconResId;
        this.titleResId = titleResId;
        this.baseUrl = baseUrl;
    }

    public final ServiceHandle getServiceHandle() {
        return serviceHandle;
    }

    /**
     * Setting a non-null handle makes later whenServiceReady calls run at once instead of
     * queueing.
     */
    public final void setServiceHandle(ServiceHandle serviceHandle) {
        this.serviceHandle = serviceHandle;
    }

    /**
     * Only registers the broadcast receiver; listeners themselves are added through
     * addLocationListener.
     */
    public final void registerLocationListeners() {
        registerLocationReceiver();
    }
    public final void unregisterLocationListeners() {
        unregisterLocationReceiver();
    }
    /**
     * Never starts the service; if it is not running, nothing is bound.
     */
    public final void bindIfRunning() {
        if(isLocationServiceRunning()) {
            bindLocationService();
        }
    }
    /**
     * Before a connection the callback is queued and runs once in notifyServiceReady; after it,
     * the callback runs synchronously on the caller's thread with the current handle.
     */
    public final void whenServiceReady(ServiceReadyCallback callback) {
        if(serviceHandle == null)
            serviceReadyCallbacks.addCallback(callback);
        else
            callback.onServiceReady(serviceHandle);

    }

    // Binds to a running service, otherwise starts the service first and then binds to it
    public final boolean start() {
        if(isLocationServiceRunning()) {
            return bindLocationService();
        }
        // startService returns the started component or null, so null means the service could not
        // be started and nothing is bound.
        if(startLocationService()) {
            return bindLocationService();
        }

        return false;
    }

    private boolean startLocationService() {
        final Intent intent = new Intent(context, BackgroundLocationService.class);
        intent.putExtra(BackgroundLocationService.Companion.getExtraActivityClass(), activityLaunchClass);
        intent.putExtra(BackgroundLocationService.Companion.getExtraAppIcon(), notificationIconResId);
        intent.putExtra(BackgroundLocationService.Companion.getExtraAppName(), context.getString(titleResId));
        intent.putExtra(BackgroundLocationService.Companion.getExtraBaseUrl(), baseUrl);
        return context.startService(intent) != null;
    }

    /**
     * Only unbinds; a service launched with startService keeps running after the last unbind.
     */
    public final void stop() {
        unbindLocationService();
    }

    public final void reconnect() {
        bindIfRunning();
    }

    /**
     * Leaves the receiver registration and the binding untouched.
     */
    public final void reset() {
        serviceReadyCallbacks.clear();
        locationListeners.clear();
    }

    /**
     * These extras must stay identical to those in startLocationService. The binding uses the
     * application context, so it is not tied to an activity, and unbindLocationService must use
     * the same context.
     */
    private boolean bindLocationService() {
        final Intent intent = new Intent(context, BackgroundLocationService.class);
        intent.putExtra(BackgroundLocationService.Companion.getExtraActivityClass(), activityLaunchClass);
        intent.putExtra(BackgroundLocationService.Companion.getExtraAppIcon(), notificationIconResId);
        intent.putExtra(BackgroundLocationService.Companion.getExtraAppName(), context.getString(titleResId));
        intent.putExtra(BackgroundLocationService.Companion.getExtraBaseUrl(), baseUrl);
        // BIND_AUTO_CREATE creates the service if needed; a true result means the bind was
        // accepted, before onServiceConnected has run.
        isBound = context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        return isBound;
    }
    public final void unbindLocationService() {
        if (isBound) {
            // Unbinding a connection that is not bound throws IllegalArgumentException, which the
            // isBound check avoids.
            context.getApplicationContext().unbindService(serviceConnection);
            isBound = false;
        }
    }

    private void registerLocationReceiver() {
        if (!isReceiverRegistered) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction(BackgroundLocationService.Companion.getActionLocationUpdate());

            LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(locationReceiver, filter);
            isReceiverRegistered = true;
        }
    }


    private void unregisterLocationReceiver() {
        if (isReceiverRegistered) {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(locationReceiver);
            isReceiverRegistered = false;
        }
    }

    public final boolean isLocationServiceRunning() {
        return isServiceClassRunning(BackgroundLocationService.class);
    }

    /**
     * Lists all running services (limit Integer.MAX_VALUE) and compares fully qualified class
     * names, e.g. the BackgroundLocationService class name against each service's component class
     * name.
     */
    private boolean isServiceClassRunning(final Class<?> serviceClass) {
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getSystemService can return null; this turns that case into an immediate exception.
        if (manager == null) {
            throw new NullPointerException();
        }
        for (final ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private final class ServiceReadyCallbackList {
        final private ArrayList<LocationServiceManager.ServiceReadyCallback> callbacks = new ArrayList<>();

        public void clear() {
            callbacks.clear();
        }

        public void addCallback(LocationServiceManager.ServiceReadyCallback callback) {
            callbacks.add(callback);
        }

        // Hands the connected service to every waiting callback once and forgets the callback
        public void notifyServiceReady() {
            // Each callback is removed right after it runs, so three queued callbacks are each
            // called once with the same handle and the list ends empty; if one throws, it and the
            // ones after it stay queued.
            if(callbacks.size() > 0) {
                for(Iterator<LocationServiceManager.ServiceReadyCallback> iterator = callbacks.iterator(); iterator.hasNext(); ) {
                    LocationServiceManager.ServiceReadyCallback currentCallBack = iterator.next();
                    if (currentCallBack == null) {
                        throw new NullPointerException();
                    }
                    ServiceHandle handle = getServiceHandle();
                    if (handle == null) {
                        throw new NullPointerException();
                    }
                    currentCallBack.onServiceReady(handle);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener added during dispatch does not
     * get the current location and no ConcurrentModificationException occurs.
     */
    private final class LocationListenerList {
        final private CopyOnWriteArrayList<LocationServiceManager.LocationListener> listeners = new CopyOnWriteArrayList<>();
        public void clear() {
            listeners.clear();
        }
        public void add(LocationServiceManager.LocationListener listener) {
            listeners.add(listener);
        }
        public void dispatch(final Location location) {
            if(!listeners.isEmpty()) {
                for( LocationServiceManager.LocationListener currentListener : listeners) {
                    currentListener.onLocationChanged(location);
                }
            }
        }
    }
}
