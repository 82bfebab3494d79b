/*
 * Shows the settings screen by putting a PreferenceFragment built from R.xml.settings in place of
 * the activity's content. After the preferences are inflated, three text preferences get a summary
 * made of their current value plus a unit: meters, minutes or seconds. A change listener on each
 * rewrites that summary with the new value and accepts the change, so Android stores it.
 */
package at.torvaria.notfallappandroid.view

import android.os.Bundle
import android.preference.EditTextPreference
import android.preference.Preference
import android.preference.PreferenceActivity
import android.preference.PreferenceFragment
import at.torvaria.notfallappandroid.util.PrefKey
import at.tirol_notfall.R

class SettingsActivity : PreferenceActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replacing android.R.id.content makes the fragment fill the whole window, with no
        // separate layout.
        fragmentManager.beginTransaction().replace(android.R.id.content, SettingsFragment()).commit()
    }

    class SettingsFragment : PreferenceFragment() {
        private var preferenceCache: HashMap<Any, Any>? = null

        private fun bindPreferenceSummaries() {
            // The cast throws if the key is missing or the preference is not an
            // EditTextPreference.
            val minHorizonteAccuracy = findPreference(PrefKey.MinHorizonteAccuracy.name) as EditTextPreference
            // For example, stored text "25" becomes "25 " followed by the localized meter string.
            minHorizonteAccuracy.summary = minHorizonteAccuracy.text + " " + getString(R.string.meter)
            minHorizonteAccuracy.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
                // Returning true lets the preference persist newValue; the summary is updated
                // before that happens.
                override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
                    minHorizonteAccuracy.summary = newValue.toString() + " " + getString(R.string.meter)
                    return true
                }
            }

            val maxAgeOfGPS = findPreference(PrefKey.MaxAgeOfGPS.name) as EditTextPreference
            maxAgeOfGPS.summary = maxAgeOfGPS.text + " " + getString(R.string.minute)
            maxAgeOfGPS.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
                    maxAgeOfGPS.summary = newValue.toString() + " " + getString(R.string.minute)
                    return true
                }
            }

            val waitTimeUntilValidPosition =
                findPreference(PrefKey.WaitTimeUntilValidPosition.name) as EditTextPreference
            waitTimeUntilValidPosition.summary = waitTimeUntilValidPosition.text + " " + getString(R.string.second)
            waitTimeUntilValidPosition.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
                    waitTimeUntilValidPosition.summary = newValue.toString() + " " + getString(R.string.second)
                    return true
                }
            }
        }

        fun clearCache() {
            // Does nothing when no cache is set.
            preferenceCache?.clear()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The preferences must be inflated before bindPreferenceSummaries, because
            // findPreference looks them up in this hierarchy.
            addPreferencesFromResource(R.xml.settings)
            bindPreferenceSummaries()
        }

        override fun onDestroyView() {
            super.onDestroyView()
            this.clearCache()
        }
    }
}
