/*
 * Click handler that only dismisses the dialog it was built with; the clicked view is ignored.
 */
package at.torvaria.notfallappandroid.view;

import android.view.View;

import at.torvaria.notfallappandroid.view.components.CustomDialog;

final class CallFailedListener implements View.OnClickListener {
    final CustomDialog dialog;

    CallFailedListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
