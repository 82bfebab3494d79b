/*
 * Leads a fresh install through every first-run screen in order and checks that the main screen
 * ends up filled in. MainActivity sends a new install to the walkthrough, and resuming it
 * afterwards opens the terms. Each accepted screen returns through a MainActivity, which forwards
 * to the next screen: privacy policy, then personal data. Saving the data form leads back to the
 * main screen, which shows the full name and the handy number in international form.
 */
package at.torvaria.notfallappandroid

import android.widget.EditText
import android.widget.TextView
import at.torvaria.notfallappandroid.AppTestSupport.next
import at.torvaria.notfallappandroid.AppTestSupport.prefs
import at.torvaria.notfallappandroid.util.SharedPrefsKt
import at.torvaria.notfallappandroid.view.AgbActivity
import at.torvaria.notfallappandroid.view.DataActivity
import at.torvaria.notfallappandroid.view.MainActivity
import at.torvaria.notfallappandroid.view.PrivacyPolicyActivity
import at.torvaria.notfallappandroid.view.WalkthroughActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    @Test
    fun newInstallIsLedThroughEachScreenToTheMainScreen() {
        // MainApplication gave the install its app id at start.
        assertNotNull(SharedPrefsKt.getAppId(prefs))

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val walkthrough = next<WalkthroughActivity>(controller.get())
        // Seven clicks on "next" are enough for the walkthrough to finish itself, as the following
        // assertion requires.
        repeat(7) { walkthrough.findViewById<TextView>(ViewIds.button_walkthrough_next).performClick() }
        assertTrue(walkthrough.isFinishing)

        // Back from the walkthrough, the main screen goes on to the terms.
        val agb = next<AgbActivity>(controller.pause().resume().get())
        assertTrue(controller.get().isFinishing)
        agb.findViewById<TextView>(ViewIds.button_next).performClick()

        // Accepting the terms goes back to a MainActivity, which is what opens the privacy policy.
        val privacy = next<PrivacyPolicyActivity>(next<MainActivity>(agb))
        privacy.findViewById<TextView>(ViewIds.button_next).performClick()

        val data = next<DataActivity>(next<MainActivity>(privacy))
        mapOf(
            ViewIds.editText_firstname to "Anna", ViewIds.editText_lastname to "Berger", ViewIds.editText_handynumber to "00436641234567",
            ViewIds.editText_address to "Museumstrasse 1", ViewIds.editText_postcode to "6020", ViewIds.editText_city to "Innsbruck"
        ).forEach { (id, text) -> data.findViewById<EditText>(id).setText(text) }
        // save takes a View, the signature of a click handler, so the window's decor view serves
        // as the argument.
        data.save(data.window.decorView)

        val main = next<MainActivity>(data)
        assertEquals("Anna Berger", main.findViewById<TextView>(ViewIds.textView_personFullName).text.toString())
        // The entered "00436641234567" is shown as "+436641234567": the leading 00 becomes a plus
        // sign.
        assertEquals("+436641234567", main.findViewById<TextView>(ViewIds.textView_personHandynumber).text.toString())
    }
}
