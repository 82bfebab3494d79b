/*
 * Checks and requests Android runtime permissions described by Permission and ScreenType values,
 * which supply each permission's name and request code and a screen's permission set. Grant checks
 * go through ContextCompat.checkSelfPermission. Requests pass from the typed helpers through
 * requestPermissions into requestPermissionsWithRationale. That method drops permissions already
 * granted, reports those needing a rationale through the optional callback, and then asks the
 * system for the rest. The outcome of the system dialog goes to the activity, keyed by the request
 * code, not to this object.
 */
package at.torvaria.notfallappandroid.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionHelper {

    fun getMissingEmergencyPermissions(ctx: Context): List<Permission> {
        return getMissingPermissions(ctx, ScreenType.EMERGENCY.permissions)
    }

    /**
     * Returns the permissions not granted, in input order; an empty array yields an empty list.
     */
    fun getMissingPermissions(ctx: Context, permissions: Array<Permission>): List<Permission> {
        val missingPermissions = arrayListOf<Permission>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    ctx,
                    permission.permissionName
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missingPermissions.add(permission)
            }
        }
        return missingPermissions
    }

    fun requestPhoneState(activity: Activity) {
        val permissions = arrayOf(Permission.READ_PHONE_STATE)
        requestPermissions(activity, permissions, Permission.READ_PHONE_STATE.requestCode)
    }

    /**
     * onResult receives only the permissions that need a rationale, not the grant outcome.
     */
    fun requestPostNotifications(activity: Activity, onResult: ((Array<String?>) -> Unit)?) {
        val permissions = arrayOf(Permission.POST_NOTIFICATION)
        requestPermissions(activity, permissions, Permission.POST_NOTIFICATION.requestCode, onResult)
    }

    @JvmOverloads
    fun requestPermissions(activity: Activity, permissions: Array<Permission>, requestCode: Int, onResult: ((Array<String?>) -> Unit)? = null) {
        val permissionsString = permissions.map{
            it.permissionName
        }.toTypedArray()
        requestPermissionsWithRationale(activity, permissionsString, requestCode, onResult)
    }

    /**
     * Does nothing below API 23, where permissions are granted at install time, so no callback
     * runs there.
     */
    fun requestPermissionsWithRationale(activity: Activity,permissions: Array<String>,requestCode: Int, onResult: ((Array<String?>) -> Unit)? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val toBeRequested = arrayListOf<String>()
            val toBeExplained = arrayListOf<String>()
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    toBeRequested.add(permission)
                }
            }
            for(perm in toBeRequested) {
                // This is true after the user has denied the permission once without choosing not
                // to be asked again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                    toBeExplained.add(perm)
                }
            }
            // Permissions needing a rationale are reported, but all missing ones are still requested
            if (toBeExplained.isNotEmpty()) {
                onResult?.invoke(toBeExplained.toTypedArray())
            }
            if (toBeRequested.isNotEmpty()) {
                ActivityCompat.requestPermissions(activity, toBeRequested.toTypedArray(), requestCode)
            }
        }
    }

    /**
     * Runs [show] when Android asks for a rationale before a missing permission of the screen with
     * this [title] and [message] is requested again.
     */
    fun showRationale(activity: Activity, title: Int, message: Int, show: () -> Unit) {
        // first throws NoSuchElementException if no ScreenType matches both title and message.
        val screen = ScreenType.values().first { it.title == title && it.message == message }
        if (getMissingPermissions(activity, screen.permissions).any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it.permissionName) }) {
            show()
        }
    }

    /**
     * Returns true for an empty array and stops at the first permission that is not granted.
     */
    fun hasPermissions(context: Context, permissions: Array<Permission>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission.permissionName) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }
}
