// Stand-in for anko-commons' alert and indeterminateProgressDialog helpers.
@file:Suppress("DEPRECATION") // ProgressDialog is deprecated, but it is what the callers expect.

package org.jetbrains.anko

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface

/** Returns the configured builder; the caller shows it. */
fun Context.alert(
    message: Int,
    title: Int? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> = AndroidAlertBuilder(this).apply {
    setMessage(message)
    title?.let { setTitle(it) }
    init?.invoke(this)
}

/** Returns the dialog already shown; calling show() again on it is harmless. */
fun Context.indeterminateProgressDialog(
    message: Int? = null,
    title: Int? = null,
    init: (ProgressDialog.() -> Unit)? = null
): ProgressDialog = ProgressDialog(this).apply {
    isIndeterminate = true
    setProgressStyle(ProgressDialog.STYLE_SPINNER)
    // ProgressDialog has no setMessage(Int), so the text is resolved here.
    message?.let { setMessage(this@indeterminateProgressDialog.getText(it)) }
    title?.let { setTitle(it) }
    init?.invoke(this)
    show()
}
