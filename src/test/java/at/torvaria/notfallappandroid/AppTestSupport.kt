/*
 * Shared fixtures for the Robolectric tests. They put the app into a known state (first-run flags,
 * a saved person, network, permissions), feed it locations, start activities the way the system
 * would, and drive the main looper until a condition holds. State lives in the default shared
 * preferences and in ServiceLocator.INSTANCE, so anything a helper sets is seen by every later
 * reader in the same test.
 */
package at.torvaria.notfallappandroid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import at.torvaria.notfallappandroid.di.ServiceLocator
import at.torvaria.notfallappandroid.model.Person
import at.torvaria.notfallappandroid.util.SharedPrefsKt
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

/**
 * What the tests share. ServiceLocator keeps its instances for the life of the JVM as it does for
 * the life of the app's process, so surefire gives every test class a JVM of its own.
 */
object AppTestSupport {
    /**
     * The check-in test expects this first name in a track's start record.
     */
    val person = Person("Anna", "Berger", "Museumstrasse 1", "6020", "Innsbruck", "anna@example.com", "+436641234567")

    /**
     * A getter, so every access fetches the preferences of the current Robolectric application
     * instead of holding on to one.
     */
    val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /** An install that has been through the first-run screens. */
    fun installed(withFreeText: Boolean = false) {
        // Each flag gets its own editor, because every setter takes an editor.
        SharedPrefsKt.setNotFirstTime(prefs.edit())
        SharedPrefsKt.setAgbAccepted(prefs.edit())
        SharedPrefsKt.setPrivacyPolicyAccepted(prefs.edit())
        // copy changes only withFreeText and keeps the other fields of person.
        ServiceLocator.INSTANCE.personRepository.savePerson(person.copy(withFreeText = withFreeText))
    }

    /** The device's network: WiFi, or none. */
    fun network(connected: Boolean) {
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        // Robolectric leaves out the type's name, which the app reads.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(if (connected) wifi else null)
    }

    /**
     * Granted on the application's shadow, so every component of the app sees the permissions.
     */
    fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /** A fresh, accurate fix, as the device would hand it to LocationService. */
    fun fix(latitude: Double, longitude: Double) = Location("gps").apply {
        this.latitude = latitude
        this.longitude = longitude
        accuracy = 5f
        // Both the wall clock and the elapsed-realtime clock are set to now, so the fix is about
        // zero seconds old by either measure.
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    fun handOver(location: Location?) {
        // Uses setValue, which must run on the main thread; a Robolectric test body runs there.
        ServiceLocator.INSTANCE.locationService.locationLiveData.value = location
    }

    /** Starts the activity an intent names, as Android would. */
    fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Takes the next activity started by from; if from started none, the intent is null and the
     * call fails.
     */
    fun <T : Activity> next(from: Activity): T = launch(shadowOf(from).nextStartedActivity)

    /** Runs the main looper until [done] holds, while background work (network calls) goes on. */
    fun idleUntil(done: () -> Boolean) {
        // A twenty-second deadline; the timeout message includes the latest dialog's tv_text, if
        // there is one, to show what the app was reporting.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; dialog: " + ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(ViewIds.tv_text)?.text }
            // idle runs the queued main-thread work, and the sleep gives background threads time
            // to post their results before done is checked again.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Clicks a button of the dialog shown last. */
    fun clickInLatestDialog(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(id).performClick()
        // Idles after the click so that its main-thread effects are done before the caller checks
        // them.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
