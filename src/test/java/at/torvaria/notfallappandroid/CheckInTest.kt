/*
 * Drives check-in against StandInServer on port 443. The first test binds a hand-built
 * BackgroundLocationService to the app and opens CheckInActivity for region TIROL. It then toggles
 * the switch through opening a track, uploading a position, stopping, and a stop the server cannot
 * receive. The second test drives the service alone, from requesting updates through the
 * foreground notification to that notification's stop action. Waits go through idleUntil because
 * the network calls finish on other threads.
 */
package at.torvaria.notfallappandroid

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.Switch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import at.torvaria.notfallappandroid.AppTestSupport.fix
import at.torvaria.notfallappandroid.AppTestSupport.grant
import at.torvaria.notfallappandroid.AppTestSupport.idleUntil
import at.torvaria.notfallappandroid.AppTestSupport.installed
import at.torvaria.notfallappandroid.AppTestSupport.network
import at.torvaria.notfallappandroid.AppTestSupport.prefs
import at.torvaria.notfallappandroid.di.ServiceLocator
import at.torvaria.notfallappandroid.model.PositionTrackUploadDto
import at.torvaria.notfallappandroid.services.locationsservice.BackgroundLocationService
import at.torvaria.notfallappandroid.services.locationsservice.TrackUploadViewModel
import at.torvaria.notfallappandroid.util.SharedPrefsKt
import at.torvaria.notfallappandroid.view.CheckInActivity
import at.torvaria.notfallappandroid.view.MainActivity
import at.tirol_notfall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class CheckInTest {
    @Test
    fun switchingOnOpensATrackWhosePositionsReachItAndSwitchingOffStopsIt() = StandInServer.start(443, "standin-api-key").use { server ->
        val app = RuntimeEnvironment.getApplication()
        installed()
        network(true)
        // Location and notification access and an enabled GPS provider are all set up before
        // CheckInActivity is built.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Android would bind the app to its running service; Robolectric needs to be handed it.
        val started = Intent(app, BackgroundLocationService::class.java)
            .putExtra(BackgroundLocationService.extraActivityClass, MainActivity::class.java.name)
            .putExtra(BackgroundLocationService.extraAppName, "app")
            .putExtra(BackgroundLocationService.extraBaseUrl, app.getString(R.string.baseurl_checkInServer))
        // The service is only created, never started; its binder is registered so that binding to
        // this component from the app returns it.
        val binder = Robolectric.buildService(BackgroundLocationService::class.java, started).create().get().onBind(started)
        shadowOf(app).setComponentNameAndServiceForBindService(started.component, binder)
        // The track's start record is checked against this region extra further down.
        val intent = Intent(app, CheckInActivity::class.java).putExtra("region", "TIROL")
        val checkIn = Robolectric.buildActivity(CheckInActivity::class.java, intent).setup().get()
        val switch = checkIn.findViewById<Switch>(ViewIds.switch_checkIn)

        // The screen registered the manager's receiver: a position the service broadcasts reaches its listeners.
        val relayed = mutableListOf<Location?>()
        // The listener is added after the activity is set up, and the assertion uses single(), so
        // exactly one delivery of the broadcast is required.
        ServiceLocator.INSTANCE.backgroundLocationServiceConnector.addLocationListener { relayed += it }
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(BackgroundLocationService.actionLocationUpdate).putExtra(BackgroundLocationService.extraLocation, fix(47.26, 11.4)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(47.26, relayed.single()!!.latitude, 1e-9)

        // Switching on starts a track; the test expects the track to be on the server by the time
        // the service start shows up.
        switch.performClick()
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        // The !! fails the test if the server holds no track under the UUID stored in preferences.
        val track = server.tracks()[SharedPrefsKt.getTrackUUID(prefs)]!!
        assertEquals("Anna", track.start["firstname"])
        assertEquals("TIROL", track.start["region"])
        // nextStartedService takes the intent that was only peeked at above.
        val service = shadowOf(app).nextStartedService
        assertEquals(BackgroundLocationService::class.java.name, service.component!!.className)

        // Play services' app is absent here, so no fix reaches the service: hand one to its upload path.
        val uploads = TrackUploadViewModel.Companion.create(service.getStringExtra(BackgroundLocationService.extraBaseUrl), app)
        // Latitude 47.26, longitude 11.4, altitude 574 and accuracy 5 under the stored UUID and
        // region; the next line reads the latitude back from the server's record.
        uploads.uploadPosition(PositionTrackUploadDto(SharedPrefsKt.getTrackUUID(prefs), 47.26, 11.4, 574.0, System.currentTimeMillis(), 5f, SharedPrefsKt.getRegion(prefs)))
        // positions.single() requires this upload to be the only position on the track.
        assertEquals(47.26, track.positions.single()["latitude"] as Double, 1e-9)

        // Switching off asks for confirmation, which the positive button gives.
        switch.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { track.stopped }
        // A stop the server confirmed clears the stored track UUID.
        assertTrue(SharedPrefsKt.getTrackUUID(prefs).isNullOrEmpty())

        // A stop the server never gets keeps the track, and the switch goes back on to stop it again.
        switch.performClick()
        // A second track opens, and its UUID is kept to compare after the failed stop.
        idleUntil { !SharedPrefsKt.getTrackUUID(prefs).isNullOrEmpty() }
        val open = SharedPrefsKt.getTrackUUID(prefs)
        // With the server closed, the next stop request cannot succeed.
        server.close()
        switch.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The switch turning back on is the sign that the stop failed.
        idleUntil { switch.isChecked }
        // Both the UUID and the active flag survive, so a later stop still targets the same track.
        assertEquals(open, SharedPrefsKt.getTrackUUID(prefs))
        assertTrue(SharedPrefsKt.isCheckInActive(prefs))
        assertEquals(app.getString(R.string.trackNotStopErrorInfo), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun theNotificationsStopActionEndsTheLocationUpdates() {
        val app = RuntimeEnvironment.getApplication()
        val started = Intent(app, BackgroundLocationService::class.java)
            .putExtra(BackgroundLocationService.extraActivityClass, MainActivity::class.java.name)
            .putExtra(BackgroundLocationService.extraAppName, "app")
            .putExtra(BackgroundLocationService.extraBaseUrl, app.getString(R.string.baseurl_checkInServer))
        // Built without a server or granted permissions; only created, with no start command.
        val service = Robolectric.buildService(BackgroundLocationService::class.java, started).create().get()
        service.onBind(started)
        // Updates are requested while a client is bound, which is the state the unbind below
        // depends on.
        service.requestLocationUpdates()
        // The last client leaves while updates run, so the service goes to the foreground with its notification.
        service.onUnbind(started)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Exactly one notification, the foreground one.
        assertEquals(1, notifications.size())

        // The stop action is found by its title; single fails if none or several actions match.
        val stop = shadowOf(service).lastForegroundNotification.actions.single { it.title == app.getString(R.string.remove_location_updates) }
        // The action's PendingIntent is unwrapped to the intent it was made from and delivered as
        // a start command with flags 0 and startId 2.
        service.onStartCommand(shadowOf(stop.actionIntent).savedIntent, 0, 2)
        // A count of 0 shows that handling the stop removed the foreground notification.
        assertEquals(0, notifications.size())
    }
}
