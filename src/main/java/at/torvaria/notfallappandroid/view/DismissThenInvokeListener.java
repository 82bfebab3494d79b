/*
 * Click handler that dismisses its dialog and then always invokes its callback.
 */
package at.torvaria.notfallappandroid.view;

import android.view.View;

import at.torvaria.notfallappandroid.view.components.CustomDialog;

import kotlin.jvm.functions.Function0;

final class DismissThenInvokeListener implements View.OnClickListener {
    final Function0 callback;
    final CustomDialog dialog;

    DismissThenInvokeListener(CustomDialog dialog, Function0 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // No null check here: a null callback throws after the dialog is already dismissed.
        this.callback.invoke();
    }
}
