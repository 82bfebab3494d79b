/*
 * Click handler that pairs a CustomDialog with an optional no-argument Kotlin function and, on
 * each click, closes the dialog before running the function.
 */
package at.torvaria.notfallappandroid.view;

import android.view.View;

import at.torvaria.notfallappandroid.view.components.CustomDialog;

import kotlin.jvm.functions.Function0;

final class SmsSentListener implements View.OnClickListener {
    /**
     * May be null, and the value invoke returns is thrown away.
     */
    final Function0 callback;
    final CustomDialog dialog;

    SmsSentListener(CustomDialog dialog, Function0 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Dismissal happens before the callback, and a null callback is skipped rather than
        // invoked.
        this.dialog.dismiss();
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
