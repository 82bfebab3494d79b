package at.torvaria.notfallappandroid.device

import android.content.Context
import android.net.ConnectivityManager

internal class NetworkChecker(
  private val ctx: Context
) {
  /** Returns `true` if WiFi or mobile data connection is available.  */
  val isWifiOrMobileConnected: Boolean
    get() { // Check wifi or mobile connectivity
      // With no active network this returns false; activeNetworkInfo is deprecated, hence the
      // suppression.
      @Suppress("DEPRECATION") val info = (ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo ?: return false
      // Only the type names MOBILE and WIFI count, and only when connected; any other type yields
      // false.
      return when (info.typeName) {
        "MOBILE", "WIFI" ->
          if (info.isConnected) {
            true
          } else {
            false
          }
        else -> false
      }
    }
}
