/*
 * Runs location tracking as a bindable service: it receives fused location updates, broadcasts
 * each fix inside the app, and uploads it to a server while check-in is active. Settings such as
 * icon, name, base URL and activity class come from the first bind or start intent, which also
 * creates the upload view model that createNotification and uploads depend on. When the last
 * client unbinds while updates are requested, and no configuration change is underway, the service
 * moves to the foreground with its notification; a new bind takes it out again. Uploads run as a
 * background task, one at a time, and report back on the main thread through ServiceStateCallback,
 * which refreshes timestamp.
 */
package at.torvaria.notfallappandroid.services.locationsservice

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import at.torvaria.notfallappandroid.model.PositionTrackUploadDto
import at.torvaria.notfallappandroid.util.SharedPrefsKt.getRegion
import at.torvaria.notfallappandroid.util.SharedPrefsKt.getTrackUUID
import at.torvaria.notfallappandroid.util.SharedPrefsKt.isCheckInActive
import at.torvaria.notfallappandroid.platform.location.LocationApi
import at.torvaria.notfallappandroid.platform.location.api.FusedLocationClient
import at.torvaria.notfallappandroid.platform.location.api.LocationCallback
import at.torvaria.notfallappandroid.platform.location.api.LocationRequest
import at.torvaria.notfallappandroid.platform.location.api.LocationResult
import at.torvaria.notfallappandroid.repository.PersonRepositoryModule
import at.tirol_notfall.R

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import java.util.Date
import java.util.concurrent.Future

class BackgroundLocationService : LifecycleService(), PersonRepositoryModule {

    /**
     * Set by onConfigurationChanged and cleared by onBind and onRebind; while it is true, onUnbind
     * does not start the foreground notification.
     */
    private var configurationChanging: Boolean = false
    /**
     * Latest fix, from the startup last-location query or from each update; broadcastLocation
     * sends it and uploadLastLocation uploads it.
     */
    private var lastKnownLocation: Location? = null
    private var appIcon: Int? = null
    /**
     * Handle of the running upload task; uploadLocation starts no new upload while it is
     * unfinished.
     */
    private var pendingUpload: Future<Unit>? = null
    /**
     * Assigned only after an upload whose result has data.
     */
    private var currentLocation: Location? = null
    /**
     * Built by createNotification; onUnbind and handleLocation read it, so it must have been built
     * by a bind or start first.
     */
    private lateinit var notification: Notification

    /**
     * Time of the last finished upload attempt, successful or not, set on the main thread by the
     * upload callbacks.
     */
    var timestamp: Date = Date()

    private val binder = LocalBinder()

    //region Location data
    private lateinit var fusedLocationClient: FusedLocationClient //Provides access to the fused location provider
    private lateinit var locationRequest: LocationRequest //Holds location request parameters for the fused location client
    /**
     * Also read by onUnbind to decide whether to go foreground.
     */
    private var requestingUpdates = false //Persist when requesting location updates
    private lateinit var locationCallback: LocationCallback //Updates location
    //endregion

    private lateinit var serviceHandler: Handler

    private lateinit var notificationManager: NotificationManager
    private lateinit var prefs: SharedPreferences
    private lateinit var activityClass: Class<*>
    private lateinit var appName: String
    private lateinit var baseUrl: String
    private lateinit var viewModel: TrackUploadViewModel
    /**
     * Ensures intent extras are read once; later binds and starts reuse the first values.
     */
    private var configured = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.i("onConfigurationChanged", "dddddddd")
        // Marks the change so that an unbind during it does not promote the service to foreground.
        configurationChanging = true
    }

    override fun onCreate() {
        super.onCreate()
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Needed before createLocationRequest and requestLastLocation, which both use the client
        // or the API instance.
        fusedLocationClient = LocationApi.INSTANCE.getFusedClient(this)

        locationCallback = object : LocationCallback {
            override fun onLocationResult(locationResult: LocationResult) {
                // Results without a last location are dropped.
                if (locationResult.lastLocation != null)
                    handleLocation(locationResult.lastLocation!!)
            }
        }

        createLocationRequest()
        // Seeds lastKnownLocation asynchronously, so uploadLastLocation can work before the first
        // update arrives.
        requestLastLocation()

        // Background thread for serviceHandler. onDestroy clears its pending messages and quits it.
        val handlerThread = HandlerThread(logTag)
        handlerThread.start()
        // Location callbacks do not use this looper; they go to whichever looper calls
        // requestLocationUpdates.
        serviceHandler = Handler(handlerThread.looper)
        // Android O requires a Notification Channel.
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.app_name)
            // Create the channel for the notification
            val channel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT)
            // Set the Notification Channel for the Notification Manager.
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * True only while checkState runs; handleLocation skips uploading while it is set.
     */
    private var checkingState = false

    /**
     * Reports the stored check-in flag synchronously: true calls onConnected, false calls
     * onDisconnected.
     */
    fun checkState(callBack: ServiceStateCallback) {
        checkingState = true
        val state = isCheckInActive(prefs)
        checkingState = false
        if (state)
            callBack.onConnected()
        else
            callBack.onDisconnected()
    }

    /**
     * True only if an instance of this class is listed as running and in the foreground;
     * handleLocation uses it to decide whether to refresh the notification.
     */
    fun isServiceRunning(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(
            Integer.MAX_VALUE
        ).any {
            it.service.className == BackgroundLocationService::class.java.name && it.foreground
        }


    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        // First bind reads the settings; appName and baseUrl extras must be present or the
        // non-null assertion throws, and the activity class is loaded by its name.
        if (!configured) {
            appIcon = intent.getIntExtra(extraAppIcon, R.drawable.ic_play)
            appName = intent.getStringExtra(extraAppName)!!
            baseUrl = intent.getStringExtra(extraBaseUrl)!!
            activityClass = Class.forName(intent.getStringExtra(extraActivityClass))
            createViewModel()
            configured = true
        }
        Log.i(logTag, "in onBind()")
        // A bound client exists, so the foreground notification is removed.
        stopForeground(true)
        configurationChanging = false
        createNotification()
        return binder
    }

    /**
     * Called for later binds because onUnbind returns true; it drops foreground like onBind but
     * does not rebuild the notification.
     */
    override fun onRebind(intent: Intent) {
        Log.i(logTag, "in onRebind()")
        stopForeground(true)
        configurationChanging = false
        super.onRebind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent makes this throw.
        val startedFromNotification = intent!!.getBooleanExtra(extraStartedFromNotification, false)
        if (startedFromNotification) {
            val closeService = intent.getBooleanExtra(extraCloseService, false)
            // The close action stops updates and cancels the notification, but the service itself
            // keeps running.
            if (closeService) {
                removeLocationUpdates()
                notificationManager.cancel(notificationId)
            }
        } else {
            if (!configured) {
                appIcon = intent.getIntExtra(extraAppIcon, R.drawable.ic_play)
                appName = intent.getStringExtra(extraAppName)!!
                baseUrl = intent.getStringExtra(extraBaseUrl)!!
                activityClass = Class.forName(intent.getStringExtra(extraActivityClass))
                createViewModel()
                configured = true
            }
            createNotification()
        }

        // The system is not asked to recreate the service after killing it.
        return Service.START_NOT_STICKY
    }

    override fun onUnbind(intent: Intent): Boolean {
        Log.i(logTag, "Last client unbound from service")

        // Example: updates requested and the last activity unbinds normally, so the service goes
        // foreground and keeps tracking.
        if (!configurationChanging && requestingUpdates) {
            Log.i(logTag, "Starting foreground service")

            startForeground(notificationId, notification)
        }
        // Returning true makes the system call onRebind for the next client.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Updates are removed before the handler thread is stopped; pending messages are cleared
        // first, then the looper quits.
        removeLocationUpdates()
        serviceHandler.removeCallbacksAndMessages(null)
        serviceHandler.looper.quit()
    }

    //region Location handling
    private fun requestLastLocation() {
        try {
            // The query completes asynchronously; only a successful, non-null result is stored.
            fusedLocationClient.lastLocation.addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    lastKnownLocation = task.result
                } else {
                    Log.w(logTag, "Failed to get location.")
                }
            }
        } catch (unlikely: SecurityException) {
            Log.e(logTag, "Lost location permission.$unlikely")
        }

    }

    private fun handleLocation(lastLocation: Location) {
        // The fix is uploaded first; storing, broadcasting and the notification refresh happen
        // whether check-in is active or not.
        if (isCheckInActive(prefs) && !checkingState) {
            uploadLocation(lastLocation, object : ServiceStateCallback {
                override fun onConnected() {
                    timestamp = Date()
                }

                override fun onDisconnected() {
                    timestamp = Date()
                }
            })
        }
        lastKnownLocation = lastLocation
        // broadcastLocation reads lastKnownLocation, so it must run after the assignment above.
        broadcastLocation()

        if (isServiceRunning(this))
            notificationManager.notify(notificationId, notification)
    }

    /**
     * Skips when check-in is off or an earlier upload is still running; otherwise builds the DTO
     * on a background task and calls the view model.
     */
    private fun uploadLocation(location: Location, callBack: ServiceStateCallback) {
        if (!isCheckInActive(prefs))
            return
        // With no earlier task the comparison is null == false, which is false, so the first call
        // always proceeds.
        if (pendingUpload?.isDone == false)
            return
        pendingUpload = doAsync {
            // The timestamp sent is the upload time from Date(), not the fix time; a null region
            // is sent as an empty string.
            val trackDto = PositionTrackUploadDto(
                getTrackUUID(prefs),
                location.latitude,
                location.longitude,
                location.altitude,
                Date().time,
                location.accuracy,
                getRegion(prefs) ?: ""
            )

            val uploadResult = viewModel.uploadPosition(trackDto)

            // A result with data counts as success; anything else calls onDisconnected. Both
            // callbacks run on the UI thread.
            if (uploadResult.hasData()) {
                currentLocation = location
                uiThread {
                    callBack.onConnected()
                }
            } else {
                uiThread {
                    callBack.onDisconnected()
                }
            }
        }
    }

    fun uploadLastLocation() {
        // Does nothing if no fix has been received yet.
        lastKnownLocation?.let { loc -> uploadLocation(loc, object : ServiceStateCallback {
            override fun onConnected() {
                timestamp = Date()
            }

            override fun onDisconnected() {
                timestamp = Date()
            }
        }) }
    }

    /**
     * Removes location updates. A [SecurityException] is only logged.
     */
    fun removeLocationUpdates() {
        Log.i(logTag, "Removing location updates")
        try {
            fusedLocationClient.removeLocationUpdates(locationCallback)
            // Cleared only if removal did not throw, so a failed removal leaves the flag set.
            requestingUpdates = false
        } catch (unlikely: SecurityException) {
            Log.e(logTag, "Lost location permission. Could not remove updates. $unlikely")
        }
    }

    /**
     * Requests location updates from the fused location client.
     */
    fun requestLocationUpdates() {
        // A second call while updates are active is a no-op.
        if (requestingUpdates)
            return
        try {
            // Callbacks go to the calling thread's looper, so this must be called from a thread
            // that has one, such as the main thread.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
            requestingUpdates = true
        } catch (unlikely: SecurityException) {
            Log.e(logTag, "Lost location permission. Could not request updates. $unlikely")
        }

    }

    /**
     * Sets the location request parameters.
     */
    private fun createLocationRequest() {
        locationRequest = LocationApi.INSTANCE.locationRequest
        // Interval 0 and fastest interval 0/2 = 0 ask for fixes as often as they come; the 100 m
        // smallest displacement filters them.
        locationRequest.setInterval(minUpdateInterval)
        locationRequest.setFastestInterval(fastestInterval)
        locationRequest.setPriority(100)
        locationRequest.setSmallestDisplacement(smallestDisplacement)
    }

    /**
     * Builds the notification used as part of the foreground service.
     */
    private fun createNotification() {
        // Needs appIcon and activityClass, so it only works after the intent settings have been
        // read.
        val text = getString(R.string.notificationText)

        // The PendingIntent to launch activity.
        val activityPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.getActivity(
                this, 0,
                Intent(this, activityClass), PendingIntent.FLAG_IMMUTABLE
            )
        else
            PendingIntent.getActivity(
                this, 0,
                Intent(this, activityClass), 0
            )
        // Carrying both flags sends this intent down the close branch of onStartCommand.
        val intent = Intent(this, BackgroundLocationService::class.java)
        intent.putExtra(extraStartedFromNotification, true)
        intent.putExtra(extraCloseService, true)
        val stopUpdatesIntent = PendingIntent.getService(
            this, 0, intent,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(this)
            .addAction(
                R.drawable.ic_play, getString(R.string.launch_activity),
                activityPendingIntent
            )
            .addAction(
                android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.remove_location_updates),
                stopUpdatesIntent
            )
            .setContentText(text)
            .setPriority(3)
            .setSmallIcon(appIcon!!)
            .setWhen(System.currentTimeMillis())
        // The channel id is set only where createNotification's channel exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId)
        }

        notification = builder.build()
    }
    //endregion

    //region Connection to activity
    private fun broadcastLocation() {
        // Sent through LocalBroadcastManager, so only receivers inside this app registered for
        // actionLocationUpdate get it.
        val intent = Intent(actionLocationUpdate).putExtra(extraLocation, lastKnownLocation)
        LocalBroadcastManager.getInstance(applicationContext)
            .sendBroadcast(intent)
    }

    /**
     * Class used for the client Binder; gives clients access to this service.
     */
    inner class LocalBinder : Binder() {
        /**
         * Returns the service instance itself, so bound clients call its public methods such as
         * requestLocationUpdates directly.
         */
        val service: BackgroundLocationService
            get() = this@BackgroundLocationService
    }
    //endregion

    private fun createViewModel() {
        // Uses baseUrl, so it is called only after the extras are read.
        viewModel = TrackUploadViewModel.Companion.create(baseUrl, applicationContext)
    }


    /**
     * Callbacks reporting the result of a state check or a location upload.
     */
    interface ServiceStateCallback {
        /**
         * Called after a successful upload or an active check-in state.
         */
        fun onConnected()
        /**
         * Called after a failed upload or an inactive check-in state.
         */
        fun onDisconnected()
    }

    companion object {
        private val minUpdateInterval = 0L
        /**
         * Derived value: 0 / 2 = 0.
         */
        private val fastestInterval = minUpdateInterval / 2
        private var smallestDisplacement = 100F
        private var notificationId = 12345678
        private var channelId = "channel_01" // The id of the channel.

        // Package name
        private var PACKAGE_NAME = "at.torvaria.mapboxlibrary.service.locationservice"
        val logTag = BackgroundLocationService::class.java.simpleName
        /**
         * Intent extra keys share this prefix; starting or binding clients must use these exact
         * keys.
         */
        var extraLocation = "$PACKAGE_NAME.extraLocation"
        var extraActivityClass = "$PACKAGE_NAME.activityClass"
        var extraAppName = "$PACKAGE_NAME.appName"
        var extraBaseUrl = "$PACKAGE_NAME.baseUrl"
        var extraAppIcon = "$PACKAGE_NAME.appIcon"
        private var extraStartedFromNotification = "$PACKAGE_NAME.startedFromNotification"
        private var extraCloseService = "$PACKAGE_NAME.closeService"
        var actionLocationUpdate = "$PACKAGE_NAME.locationupdate"
        private val locationStatus = "$PACKAGE_NAME.locationUpdateStatus"


    }
}
