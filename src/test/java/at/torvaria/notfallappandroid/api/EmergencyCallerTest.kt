/*
 * Tests how an EmergencyCaller, returned by emergencyApi.validate, decides its dispatch channel,
 * free text, network fallback, errors and warnings. Each case first sets the network state, then
 * validates a person and a location. The configuration used is 300 and 15 minutes in milliseconds.
 * The Innsbruck fix lies in a region with a server and an SMS number; the Vienna fix lies in a
 * region with neither. Permissions are granted in setUp, and one test denies some of them.
 */
package at.torvaria.notfallappandroid.api

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.SEND_SMS
import android.location.Location
import androidx.fragment.app.FragmentActivity
import at.torvaria.notfallappandroid.AppTestSupport.fix
import at.torvaria.notfallappandroid.AppTestSupport.grant
import at.torvaria.notfallappandroid.AppTestSupport.network
import at.torvaria.notfallappandroid.AppTestSupport.person
import at.torvaria.notfallappandroid.api.Callbacks.Channel
import at.torvaria.notfallappandroid.api.Callbacks.LocationError
import at.torvaria.notfallappandroid.api.Callbacks.NetworkError
import at.torvaria.notfallappandroid.api.Callbacks.ValidationResult
import at.torvaria.notfallappandroid.api.EmergencyCaller.ValidationWarnings
import at.torvaria.notfallappandroid.di.ServiceLocator
import at.torvaria.notfallappandroid.model.Person
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Both fixes are getters, so each use builds a new Location; this matters because one test changes
 * the accuracy of its copy with apply.
 */
private val INNSBRUCK get() = fix(47.2692, 11.4041) // Tirol: a server and an SMS number
private val VIENNA get() = fix(48.2082, 16.3738) // INTERNATIONAL: neither

@RunWith(RobolectricTestRunner::class)
class EmergencyCallerTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // validate needs an activity; a bare FragmentActivity is enough.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        grant(ACCESS_FINE_LOCATION, CALL_PHONE, SEND_SMS)
    }

    // The network state is set before validate, since the result depends on it.
    private fun caller(location: Location?, online: Boolean, smsAllowed: Boolean = false, who: Person = person): EmergencyCaller {
        network(online)
        // 15 * 60 * 1000 is 900000 ms, the fifteen-minute age limit; 300 is the threshold that a
        // 500 accuracy exceeds.
        return ServiceLocator.INSTANCE.emergencyApi.validate(
            activity, who, location, ApiValidationConfiguration(300, 15 * 60 * 1000), smsAllowed, false)
    }

    @Test
    fun dispatchPrefersNetworkThenSmsThenCall() {
        // The network is preferred where a server exists.
        assertEquals(Channel.Network, caller(INNSBRUCK, online = true).dispatchMode)
        // Offline in the same region, the caller falls back to SMS.
        assertEquals(Channel.Sms, caller(INNSBRUCK, online = false).dispatchMode)
        // Where the region has neither a server nor an SMS number, it calls even when online.
        assertEquals(Channel.Call, caller(VIENNA, online = true).dispatchMode)
    }

    @Test
    fun freeTextNeedsTheFlagAServerOrSmsAndNoSmsTheAppSends() {
        // Free text needs the person's withFreeText flag.
        val withText = person.copy(withFreeText = true)
        fun allows(location: Location, online: Boolean, smsAllowed: Boolean, who: Person = withText) =
            caller(location, online, smsAllowed, who).allowsFreeText
        // Without the flag, the free text is off even where a server is reachable.
        assertFalse(allows(INNSBRUCK, online = true, smsAllowed = false, who = person))
        assertTrue(allows(INNSBRUCK, online = true, smsAllowed = false))
        // Offline with SMS allowed, the free text is off; offline without it, the free text is on.
        assertFalse(allows(INNSBRUCK, online = false, smsAllowed = true))
        assertTrue(allows(INNSBRUCK, online = false, smsAllowed = false))
        assertFalse(allows(VIENNA, online = true, smsAllowed = false)) // nowhere to send it
    }

    @Test
    fun networkFallbackNeedsNetworkWithSmsAllowedAndNoCallWithout() {
        fun allowed(location: Location, online: Boolean, smsAllowed: Boolean) =
            caller(location, online, smsAllowed).isNetworkFallbackAllowed
        // The fallback is allowed online with SMS allowed, and offline only when SMS is not
        // allowed; in Vienna it is never allowed.
        assertTrue(allowed(INNSBRUCK, online = true, smsAllowed = true))
        assertFalse(allowed(INNSBRUCK, online = false, smsAllowed = true))
        assertTrue(allowed(INNSBRUCK, online = false, smsAllowed = false))
        assertFalse(allowed(VIENNA, online = true, smsAllowed = false))
    }

    @Test
    fun validationErrorsNameMissingPermissionsAndThePersonsFault() {
        // A valid person with all permissions gives null errors.
        assertNull(caller(INNSBRUCK, true).validationErrors)

        assertEquals(ValidationResult.CityEmpty,
            caller(INNSBRUCK, true, who = person.copy(city = "")).validationErrors!!.personValidationError)

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CALL_PHONE, SEND_SMS)
        val errors = caller(INNSBRUCK, true).validationErrors!!
        // Denied permissions are listed by their short names in the order of the check; a valid
        // person leaves personValidationError null.
        assertArrayEquals(arrayOf("CALL_PHONE", "SEND_SMS"), errors.permission)
        assertNull(errors.personValidationError)
    }

    @Test
    fun validationWarningsReportTheFirstLocationProblemAndMissingNetwork() {
        fun warnings(location: Location?, online: Boolean) = caller(location, online).validationWarnings
        // An accuracy of 500 is above the 300 threshold.
        val inaccurate = INNSBRUCK.apply { accuracy = 500f }
        // old and inaccurate: age is checked first
        val oldAndInaccurate = fix(47.2692, 11.4041).apply { accuracy = 500f; elapsedRealtimeNanos -= 16 * 60_000_000_000 }
        assertEquals(ValidationWarnings(LocationError.LocationIsNull, null), warnings(null, true))
        // 16 * 60_000_000_000 ns is 960 s, past the 900 s limit, so the age warning wins over the
        // bad accuracy.
        assertEquals(ValidationWarnings(LocationError.LocationToOld, null), warnings(oldAndInaccurate, true))
        assertEquals(ValidationWarnings(LocationError.LocationIsInaccurate, null), warnings(inaccurate, true))
        // A good fix while offline yields only the network warning.
        assertEquals(ValidationWarnings(null, NetworkError.NoNetworkAvailable), warnings(INNSBRUCK, false))
        // With a good fix and network, there is nothing to warn about, and the result is null.
        assertNull(warnings(INNSBRUCK, true))
    }
}
