/*
 * Click handler that dismisses its dialog and, when a callback was given, runs it afterwards.
 */
package at.torvaria.notfallappandroid.view;

import android.view.View;

import at.torvaria.notfallappandroid.view.components.CustomDialog;

import kotlin.jvm.functions.Function0;

final class EmergencyNotSentListener implements View.OnClickListener {
    final Function0 callback;
    final CustomDialog dialog;

    EmergencyNotSentListener(CustomDialog dialog, Function0 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Passing null is allowed and leaves only the dismissal.
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
