package at.torvaria.notfallappandroid.util

import android.Manifest
import at.tirol_notfall.R

/**
 * The runtime permissions the app asks for, each with the request code of its own request.
 */
enum class Permission(val permissionName: String, val requestCode: Int) {
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, 1),
    ACCESS_BACKGROUND_LOCATION(Manifest.permission.ACCESS_BACKGROUND_LOCATION, 2),
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE, 3),
    POST_NOTIFICATION(Manifest.permission.POST_NOTIFICATIONS, 4),
    CALL_PHONE(Manifest.permission.CALL_PHONE, 5),
    SEND_SMS(Manifest.permission.SEND_SMS, 6)
}

/**
 * The permissions a screen needs together, with the rationale shown for them.
 */
enum class ScreenType(val permissions: Array<Permission>, val requestCode: Int, val title: Int, val message: Int) {
    // The emergency locates the caller, dials and may send the SMS itself.
    EMERGENCY(
        arrayOf(Permission.ACCESS_FINE_LOCATION, Permission.CALL_PHONE, Permission.SEND_SMS),
        100,
        R.string.requestPermissionRationaleTitle,
        R.string.requestPermissionRationaleContent
    )
}
