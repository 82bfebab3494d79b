/*
 * Checks what the main screen shows when GPS is off and there is no network, and where its two
 * settings buttons lead. The permission, the network state and the GPS provider are all set before
 * the activity is built, so the first status it shows already reflects them.
 */
package at.torvaria.notfallappandroid

import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import at.torvaria.notfallappandroid.AppTestSupport.grant
import at.torvaria.notfallappandroid.AppTestSupport.installed
import at.torvaria.notfallappandroid.AppTestSupport.network
import at.torvaria.notfallappandroid.view.MainActivity
import at.tirol_notfall.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatusTest {
    @Test
    fun gpsOffAndNoNetworkShowWithAWayToTheSettings() {
        installed()
        // The location permission is granted so that the screen reports GPS off, not a missing
        // permission.
        grant(android.Manifest.permission.ACCESS_FINE_LOCATION)
        network(false)
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is switched off, through the shadow LocationManager.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(main.getString(R.string.gpsOff), main.findViewById<TextView>(ViewIds.textView_gpsStatusContent).text.toString())
        // The network status view is visible when offline.
        assertEquals(View.VISIBLE, main.findViewById<View>(ViewIds.textView_networkStatus).visibility)

        main.findViewById<View>(ViewIds.button_openSystemLocaleSettings).performClick()
        // The location button opens the system location source settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).nextStartedActivity.action)
        main.findViewById<View>(ViewIds.button_openSystemWirelessSetting).performClick()
        // The wireless button opens the system wireless settings.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }
}
