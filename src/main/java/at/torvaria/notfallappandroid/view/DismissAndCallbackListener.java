/*
 * Click handler that dismisses its dialog first and then runs an optional callback, so the
 * callback runs with the dialog already dismissed.
 */
package at.torvaria.notfallappandroid.view;

import android.view.View;

import at.torvaria.notfallappandroid.view.components.CustomDialog;

import kotlin.jvm.functions.Function0;

final class DismissAndCallbackListener implements View.OnClickListener {
    final Function0 callback;
    final CustomDialog dialog;

    DismissAndCallbackListener(CustomDialog dialog, Function0 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // A null callback means dismiss only.
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
