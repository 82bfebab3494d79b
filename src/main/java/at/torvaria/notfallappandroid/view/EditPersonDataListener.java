/*
 * Click handler that dismisses its dialog, then invokes the callback it was given.
 */
package at.torvaria.notfallappandroid.view;

import android.view.View;

import at.torvaria.notfallappandroid.view.components.CustomDialog;

import kotlin.jvm.functions.Function0;

final class EditPersonDataListener implements View.OnClickListener {
    final Function0 callback;
    final CustomDialog dialog;

    EditPersonDataListener(CustomDialog dialog, Function0 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // The callback must be non-null; a null one throws here, after the dismissal has already
        // happened.
        this.callback.invoke();
    }
}
