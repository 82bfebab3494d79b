/*
 * Runs the emergency flow from the main screen under Robolectric and checks what leaves the
 * device. raiseInTirol sets up the installed person, the network state and the location, call and
 * SMS permissions, then builds MainActivity, hands over a fix and clicks the given button. With
 * network, reportAndDial starts a local server on port 443 and waits for the "sent" dialog. It
 * then checks the one report the server received, confirms the dialog and reads the number from
 * the started call intent. Without network, the SMS recorded by the shadow SmsManager is checked,
 * then the call that follows it.
 */
package at.torvaria.notfallappandroid

import android.Manifest
import android.content.Intent
import android.telephony.SmsManager
import android.view.View
import android.widget.TextView
import at.torvaria.notfallappandroid.AppTestSupport.clickInLatestDialog
import at.torvaria.notfallappandroid.AppTestSupport.fix
import at.torvaria.notfallappandroid.AppTestSupport.grant
import at.torvaria.notfallappandroid.AppTestSupport.handOver
import at.torvaria.notfallappandroid.AppTestSupport.idleUntil
import at.torvaria.notfallappandroid.AppTestSupport.installed
import at.torvaria.notfallappandroid.AppTestSupport.network
import at.torvaria.notfallappandroid.AppTestSupport.prefs
import at.torvaria.notfallappandroid.util.SharedPrefsKt
import at.torvaria.notfallappandroid.view.MainActivity
import at.tirol_notfall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/** Raises an emergency from the main screen with a fix in Innsbruck and returns the screen. */
private fun raiseInTirol(button: Int, connected: Boolean, withFreeText: Boolean = false): MainActivity {
    // The flag is passed on to the installed person; the SMS test sets it so that the dialog
    // offers the free-text field it fills in.
    installed(withFreeText)
    network(connected)
    grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // These coordinates are what the report check compares the sent latitude against.
    handOver(fix(47.2692, 11.4041))
    main.findViewById<View>(button).performClick()
    return main
}

/**
 * With no dialog or no tv_text view, the safe-call chain yields null and toString turns it into
 * "null", so a comparison fails instead of throwing.
 */
private fun MainActivity.latestDialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(ViewIds.tv_text)?.text.toString()

private fun MainActivity.dialledNumber(): String {
    // Robolectric removes the intent from the started-activity queue, so a second call returns the
    // next intent started.
    val call = shadowOf(this).nextStartedActivity
    assertEquals(Intent.ACTION_CALL, call.action)
    // The scheme-specific part of a tel: URI is the number alone, without the "tel:" prefix.
    return call.data!!.schemeSpecificPart
}

/** Reports over the network to the stand-in, then dials when the outcome is closed. */
private fun reportAndDial(button: Int, test: Boolean, number: String) = StandInServer.start(443, "standin-api-key").use { server ->
    val main = raiseInTirol(button, true)
    // The report is read only after the screen shows emergencySent, so the server has received it
    // by then.
    idleUntil { main.latestDialogText() == main.getString(R.string.emergencySent) }

    // single() fails on zero or on more than one report, so a duplicate send also fails the test.
    val report = server.reports().single()
    // The parsed JSON objects arrive as untyped values, so the casts to Map are unchecked.
    @Suppress("UNCHECKED_CAST")
    val person = report["person"] as Map<String, Any>
    @Suppress("UNCHECKED_CAST")
    val location = report["location"] as Map<String, Any>
    assertEquals("Anna", person["firstname"])
    // A tolerance of 1e-6 degrees allows for the latitude passing through JSON as a double.
    assertEquals(47.2692, location["latitude"] as Double, 1e-6)
    // The clientId in the report must be the app id stored in the shared preferences.
    assertEquals(SharedPrefsKt.getAppId(prefs), report["clientId"])
    assertEquals(test, report["test"])

    // Confirming the sent dialog is what starts the call.
    clickInLatestDialog(ViewIds.button_positive)
    assertEquals(number, main.dialledNumber())
}

@RunWith(RobolectricTestRunner::class)
class EmergencyTest {
    /**
     * The normal emergency button sends test=false and dials the non-test number.
     */
    @Test
    fun emergencyReachesTheDispatchServerThenTheTirolNumberIsDialled() =
        reportAndDial(ViewIds.button_emergency, false, "+4300000000010")
}

@RunWith(RobolectricTestRunner::class)
class TestAlarmTest {
    /**
     * The test-alarm view sends test=true and dials a different number than the normal emergency.
     */
    @Test
    fun testAlarmCarriesTheTestFlagAndDialsTheTestNumber() =
        reportAndDial(ViewIds.textView_emergencyTest, true, "+4300000000011")
}

@RunWith(RobolectricTestRunner::class)
class SmsEmergencyTest {
    @Test
    fun withoutNetworkTheSmsGoesToTheRegionThenTheCall() {
        // Network is off, so the flow takes the SMS path and shows the free-text dialog first.
        val main = raiseInTirol(ViewIds.button_emergency, false, withFreeText = true)
        // The free text entered here must reappear at the end of the SMS.
        ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.editText_freeText).text = "Avalanche"
        clickInLatestDialog(ViewIds.button_positive)

        @Suppress("DEPRECATION")
        val sms = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
        assertEquals("+4300000000020", sms.destinationAddress)
        // The free text is appended last, after a ", note: " separator.
        assertTrue(sms.text.endsWith(", note: Avalanche"))
        assertEquals(main.getString(R.string.smsSent, "+4300000000020"), main.latestDialogText())
        // The smsSent dialog names the SMS number, and confirming it goes on to the same call
        // number as the network case.
        clickInLatestDialog(ViewIds.button_positive)
        assertEquals("+4300000000010", main.dialledNumber())
    }
}
