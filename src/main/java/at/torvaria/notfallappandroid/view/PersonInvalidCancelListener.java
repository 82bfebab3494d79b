/*
 * Keeps the CustomDialog it was built with and closes it whenever the view it listens to is
 * clicked.
 */
package at.torvaria.notfallappandroid.view;

import android.view.View;

import at.torvaria.notfallappandroid.view.components.CustomDialog;

/**
 * Click handler whose only effect is dismissing the dialog passed at construction.
 */
final class PersonInvalidCancelListener implements View.OnClickListener {
    /**
     * Assigned once, and onClick calls dismiss on it with no check, so a null dialog makes the
     * click throw.
     */
    final CustomDialog dialog;

    PersonInvalidCancelListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
