/*
 * Click handler built from a CustomDialog and an optional no-argument Kotlin function: a click
 * first closes the dialog and only then triggers the follow-up work.
 */
package at.torvaria.notfallappandroid.view;

import android.view.View;

import at.torvaria.notfallappandroid.view.components.CustomDialog;

import kotlin.jvm.functions.Function0;

final class SmsNotSentListener implements View.OnClickListener {
    /**
     * A raw Function0 that may be null; onClick discards whatever invoke returns.
     */
    final Function0 callback;
    final CustomDialog dialog;

    SmsNotSentListener(CustomDialog dialog, Function0 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Dismisses, then calls the callback if one was given; null means the click only closes.
        this.dialog.dismiss();
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
