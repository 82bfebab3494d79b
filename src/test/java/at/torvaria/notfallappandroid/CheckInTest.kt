package at.torvaria.notfallappandroid

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.widget.Switch
import at.torvaria.notfallappandroid.AppTestSupport.grant
import at.torvaria.notfallappandroid.AppTestSupport.idleUntil
import at.torvaria.notfallappandroid.AppTestSupport.installed
import at.torvaria.notfallappandroid.AppTestSupport.network
import at.torvaria.notfallappandroid.AppTestSupport.prefs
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
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Android would bind the app to its running service; Robolectric needs to be handed it.
        val started = Intent(app, BackgroundLocationService::class.java)
            .putExtra(BackgroundLocationService.extraActivityClass, MainActivity::class.java.name)
            .putExtra(BackgroundLocationService.extraAppName, "app")
            .putExtra(BackgroundLocationService.extraBaseUrl, app.getString(R.string.baseurl_checkInServer))
        val binder = Robolectric.buildService(BackgroundLocationService::class.java, started).create().get().onBind(started)
        shadowOf(app).setComponentNameAndServiceForBindService(started.component, binder)
        val intent = Intent(app, CheckInActivity::class.java).putExtra("region", "TIROL")
        val checkIn = Robolectric.buildActivity(CheckInActivity::class.java, intent).setup().get()
        val switch = checkIn.findViewById<Switch>(ViewIds.switch_checkIn)

        switch.performClick()
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        val track = server.tracks()[SharedPrefsKt.getTrackUUID(prefs)]!!
        assertEquals("Anna", track.start["firstname"])
        assertEquals("TIROL", track.start["region"])
        val service = shadowOf(app).nextStartedService
        assertEquals(BackgroundLocationService::class.java.name, service.component!!.className)

        // Play services' app is absent here, so no fix reaches the service: hand one to its upload path.
        val uploads = TrackUploadViewModel.Companion.create(service.getStringExtra(BackgroundLocationService.extraBaseUrl), app)
        uploads.uploadPosition(PositionTrackUploadDto(SharedPrefsKt.getTrackUUID(prefs), 47.26, 11.4, 574.0, System.currentTimeMillis(), 5f, SharedPrefsKt.getRegion(prefs)))
        assertEquals(47.26, track.positions.single()["latitude"] as Double, 1e-9)

        switch.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { track.stopped }
        assertTrue(SharedPrefsKt.getTrackUUID(prefs).isNullOrEmpty())
    }
}
