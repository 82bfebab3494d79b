/*
 * Click handler that dismisses its free-text dialog and passes the dialog's text to a one-argument
 * callback.
 */
package at.torvaria.notfallappandroid.view;

import android.view.View;

import at.torvaria.notfallappandroid.view.components.FreeTextDialog;

import kotlin.jvm.functions.Function1;

final class ConfirmDismissResultListener implements View.OnClickListener {
    final Function1 callback;
    final FreeTextDialog dialog;

    ConfirmDismissResultListener(FreeTextDialog dialog, Function1 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // The text is read after dismissal, and the callback has no null check, so it must be
        // supplied.
        this.callback.invoke(this.dialog.getFreeText());
    }
}
