// Stand-in for anko-commons' makeCall.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Errors from startActivity (e.g. missing CALL_PHONE permission) reach the caller. */
fun Context.makeCall(number: String): Boolean {
    startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))
    return true
}
