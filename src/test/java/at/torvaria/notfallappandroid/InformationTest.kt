/*
 * Checks that each information screen shows its English HTML asset and that the settings and
 * defibrillator screens behave as set up. The shows helper builds an activity, optionally with a
 * boolean extra, and requires its text view to contain the first sentence of the matching asset.
 * The settings summaries must carry their units. DefiActivity must close without a fix. With a
 * fix, it must load the regional page with lon and lat and grant geolocation to that site's origin
 * only.
 */
package at.torvaria.notfallappandroid

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceFragment
import android.widget.TextView
import at.torvaria.notfallappandroid.AppTestSupport.fix
import at.torvaria.notfallappandroid.AppTestSupport.handOver
import at.torvaria.notfallappandroid.storage.legal.DisplayMode
import at.torvaria.notfallappandroid.util.PrefKey
import at.torvaria.notfallappandroid.view.AgbActivity
import at.torvaria.notfallappandroid.view.DefiActivity
import at.torvaria.notfallappandroid.view.EmergencyInfoActivity
import at.torvaria.notfallappandroid.view.InfoActivity
import at.torvaria.notfallappandroid.view.PrivacyPolicyActivity
import at.torvaria.notfallappandroid.view.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InformationTest {
    /**
     * Assets are read from html/<name>_en.html, so the Robolectric run uses the English texts.
     */
    private fun asset(name: String) = RuntimeEnvironment.getApplication().assets.open("html/${name}_en.html").reader().readText()

    /** The first sentence of an asset's first paragraph. */
    private fun firstSentence(name: String) = Regex("<p>([^.<]*)").find(asset(name))!!.groupValues[1]

    /**
     * The extra is put only when a name is given, and it is set to true.
     */
    private inline fun <reified T : Activity> shows(asset: String, view: Int, extra: String? = null): String {
        val intent = Intent(RuntimeEnvironment.getApplication(), T::class.java).apply { if (extra != null) putExtra(extra, true) }
        val screen = Robolectric.buildActivity(T::class.java, intent).setup().get()
        val text = screen.findViewById<TextView>(view).text.toString()
        // The captured text runs from the first <p> up to the first '.' or '<', so "<p>We help.
        // More" yields "We help". The asset name is the failure message, so a failure names the
        // screen.
        assertTrue(asset, text.contains(firstSentence(asset)))
        return text
    }

    @Test
    fun eachTextScreenShowsItsAssetAndTheSettingsShowTheirValuesWithUnits() {
        val aboutUs = shows<InfoActivity>("about_us", ViewIds.textView_info_content)
        assertTrue(aboutUs.contains("personal data and your position")) // the asset breaks the line between them
        shows<EmergencyInfoActivity>("emergency_info", ViewIds.textView_info_content)
        // The terms and privacy screens are opened with their DisplayMode names as the extra, so
        // each shows only its own text.
        shows<AgbActivity>("agb", ViewIds.textView_agb_content, DisplayMode.OnlyShowGtc.name)
        shows<PrivacyPolicyActivity>("privacy_policy", ViewIds.textView_privacyPolicy_content, DisplayMode.OnlyShowPrivacyPolicy.name)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The settings are a framework PreferenceFragment placed in android.R.id.content.
        val fragment = settings.fragmentManager.findFragmentById(android.R.id.content) as PreferenceFragment
        val summaries = listOf(PrefKey.MinHorizonteAccuracy, PrefKey.MaxAgeOfGPS, PrefKey.WaitTimeUntilValidPosition)
            .map { fragment.findPreference(it.name).summary.toString() }
        // Each summary shows its value with a unit: metres, minutes and seconds.
        assertEquals(listOf("300 m", "15 min", "20 s"), summaries)
    }
}

@RunWith(RobolectricTestRunner::class)
class DefibrillatorTest {
    @Test
    fun withAFixInTirolTheRegionsPageOpensThereAndWithoutOneTheScreenCloses() {
        // Without any handed-over fix, DefiActivity finishes during setup.
        val closed = Robolectric.buildActivity(DefiActivity::class.java).setup().get()
        assertTrue(closed.isFinishing)

        handOver(fix(47.2692, 11.4041))
        val defi = Robolectric.buildActivity(DefiActivity::class.java).setup().get()
        val page = shadowOf(defi.findViewById<android.webkit.WebView>(ViewIds.defi_webview)).lastLoadedUrl
        // In the URL, the longitude comes before the latitude.
        assertEquals("https://defi.example/tirol?lon=11.4041&lat=47.2692", page)

        // The position goes to the defibrillator site only, not to a site that one of its links leads to.
        val chrome = shadowOf(defi.findViewById<android.webkit.WebView>(ViewIds.defi_webview)).webChromeClient
        // The prompt's callback records, for each origin, whether geolocation was allowed.
        val granted = mutableMapOf<String, Boolean>()
        for (origin in listOf("https://defi.example/", "https://elsewhere.example/"))
            chrome.onGeolocationPermissionsShowPrompt(origin) { o, allow, _ -> granted[o] = allow }
        assertEquals(mapOf("https://defi.example/" to true, "https://elsewhere.example/" to false), granted)
    }
}
