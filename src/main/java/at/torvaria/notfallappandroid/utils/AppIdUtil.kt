package at.torvaria.notfallappandroid.utils

import android.content.Context
import android.preference.PreferenceManager
import at.torvaria.notfallappandroid.util.SharedPrefsKt
import java.util.UUID

/**
 * Gives the install the app id that every emergency carries as its clientId.
 */
class AppIdUtil(private val ctx: Context) {
    fun init() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
        // Set once per install; later starts keep the stored id.
        if (SharedPrefsKt.getAppId(prefs) == null) {
            SharedPrefsKt.setAppId(prefs.edit(), UUID.randomUUID().toString())
        }
    }
}
