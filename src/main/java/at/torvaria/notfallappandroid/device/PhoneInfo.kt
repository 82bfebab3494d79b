package at.torvaria.notfallappandroid.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import at.torvaria.notfallappandroid.util.Permission
import at.torvaria.notfallappandroid.util.PermissionHelper

// ------------------------------------------------------------------------------------------------
// | Create instance
// ------------------------------------------------------------------------------------------------
class PhoneInfo(private var ctx: Context) {
  // ------------------------------------------------------------------------------------------------
  // | Get Country ISO
  // ------------------------------------------------------------------------------------------------
  /**
   * Get the country ISO code of the current network.
   */
  fun getCountryIso(): String {
    return phoneMgr.networkCountryIso
  }

  // ------------------------------------------------------------------------------------------------
  // | Get Phone Numbers
  // ------------------------------------------------------------------------------------------------
  /**
   * Get the list of phone numbers associated with this line.
   *
   * @return list of phone numbers, or null if the permission is missing or no number is available
   */
  @SuppressLint("MissingPermission")
  fun getPhoneNumbers(): List<String>? {
    val result: MutableList<String>
    // Check permissions first
    val hasPermissions = PermissionHelper.hasPermissions(ctx, arrayOf(Permission.READ_PHONE_STATE))
    // A missing READ_PHONE_STATE permission returns null rather than an empty list.
    if (!hasPermissions) {
      return null
    }
    //
    result = mutableListOf()
    val number: String?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val subscriptionManager = SubscriptionManager.from(ctx.applicationContext)
      // A null subscription list also yields null.
      val subscriptions = subscriptionManager.activeSubscriptionInfoList ?: return null

      /** Check if there is at least one subscription on the SIM card available */
      if (0 >= subscriptions.size) {
        return result
      }
      /** Get the first available subscription */
      val info = subscriptions[0]
      // Only the first subscription is read, so the list holds at most one number. A subscription
      // without a number yields null.
      number = info.number ?: return null
    } else {
      // Below API 23 the line 1 number of the TelephonyManager is read instead.
      number = phoneMgr.line1Number ?: return null
    }
    result.add(number)
    return result
  }

  // ------------------------------------------------------------------------------------------------
  // | Phone Manager
  // ------------------------------------------------------------------------------------------------
  private val phoneMgr: TelephonyManager
  // ------------------------------------------------------------------------------------------------
  // | Check if the device is a phone
  // ------------------------------------------------------------------------------------------------
  val isPhoneCapable: Boolean
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      // isVoiceCapable needs API 22; older devices fall back to the telephony feature flag.
      phoneMgr.isVoiceCapable
    } else {
      ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
    }

  // ------------------------------------------------------------------------------------------------
  // | Initialize
  // ------------------------------------------------------------------------------------------------
  init {
    // Resolved once at construction; getCountryIso, getPhoneNumbers and isPhoneCapable all read
    // it.
    phoneMgr = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
  }
}
