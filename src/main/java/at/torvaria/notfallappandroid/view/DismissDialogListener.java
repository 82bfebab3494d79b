/*
 * Click handler whose only effect is dismissing the dialog passed to its constructor; the clicked
 * view is unused.
 */
package at.torvaria.notfallappandroid.view;

import android.view.View;

import at.torvaria.notfallappandroid.view.components.CustomDialog;

final class DismissDialogListener implements View.OnClickListener {
    final CustomDialog dialog;

    DismissDialogListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
