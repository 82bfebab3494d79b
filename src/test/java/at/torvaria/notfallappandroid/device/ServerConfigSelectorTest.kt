/*
 * Checks how serverConfigurationService maps a fix and the test flag to a region and its
 * configuration. It also checks when that region counts as foreign for the SIM network's country.
 * Fixes inside the Tirol, Südtirol and Bayern polygons get their own regions, any other fix or
 * none becomes INTERNATIONAL, and the test flag selects the test number.
 */
package at.torvaria.notfallappandroid.device

import android.telephony.TelephonyManager
import at.torvaria.notfallappandroid.AppTestSupport.fix
import at.torvaria.notfallappandroid.di.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

private val INNSBRUCK get() = fix(47.2692, 11.4041)
private val MUNICH get() = fix(48.1372, 11.5756)

@RunWith(RobolectricTestRunner::class)
class ServerConfigSelectorTest {
    // A getter, so the service is looked up in ServiceLocator on each use.
    private val selector get() = ServiceLocator.INSTANCE.serverConfigurationService

    @Test
    fun regionFromThePolygonsNumberFromTheNormalOrTestMap() {
        // location, isTest -> region, phone number
        val cases = listOf(
            Triple(INNSBRUCK, false, Region.TIROL to "+4300000000010"),
            Triple(INNSBRUCK, true, Region.TIROL to "+4300000000011"),
            Triple(fix(46.4983, 11.3548), false, Region.SUEDTIROL to "+3900000000010"),
            Triple(MUNICH, false, Region.BAYERN to "112"),
            Triple(fix(48.2082, 16.3738), false, Region.INTERNATIONAL to "112"),
            // no fix: INTERNATIONAL, and in test it has no number to dial
            Triple(null, true, Region.INTERNATIONAL to null),
        )
        // Each case pairs a location and the test flag with the expected region and phone number.
        for ((location, isTest, expected) in cases) {
            val (region, config) = selector.selectConfiguration(location, isTest)
            // The message shows the latitude, or "null" with no fix, together with the flag, so a
            // failure points to its case.
            assertEquals("${location?.latitude} test=$isTest", expected, region to config.phoneNumber)
        }
    }

    @Test
    fun foreignWhenTheRegionsCountryIsNotTheNetworksIgnoringCase() {
        // The network country is given in lower case, while the configurations hold upper-case
        // codes.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java))
            .setNetworkCountryIso("at")
        val s = selector
        assertFalse(s.isForeignCountry(s.selectConfiguration(INNSBRUCK, false).second)) // "AT"
        // A region whose country differs from the network's country counts as foreign.
        assertTrue(s.isForeignCountry(s.selectConfiguration(MUNICH, false).second)) // "DE"
        // INTERNATIONAL has no country, so it is never foreign
        assertFalse(s.isForeignCountry(s.selectConfiguration(null, false).second))
    }
}
