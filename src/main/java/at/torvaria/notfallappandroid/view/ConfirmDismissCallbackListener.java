/*
 * Click handler that dismisses its free-text dialog and then runs an optional no-argument
 * callback.
 */
package at.torvaria.notfallappandroid.view;

import android.view.View;

import at.torvaria.notfallappandroid.view.components.FreeTextDialog;

import kotlin.jvm.functions.Function0;

final class ConfirmDismissCallbackListener implements View.OnClickListener {
    final Function0 callback;
    final FreeTextDialog dialog;

    ConfirmDismissCallbackListener(FreeTextDialog dialog, Function0 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // A null callback is allowed; the click then only dismisses the dialog.
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
