/*
 * Holds one CustomDialog, fixed at construction, and closes it on every click, so the button it is
 * attached to needs no other handling.
 */
package at.torvaria.notfallappandroid.view;

import android.view.View;

import at.torvaria.notfallappandroid.view.components.CustomDialog;

/**
 * Click listener that only dismisses the given dialog; the clicked view is ignored.
 */
final class NoTestNumberListener implements View.OnClickListener {
    /**
     * Set only by the constructor, and onClick calls dismiss on it directly, so it must not be
     * null when a click arrives.
     */
    final CustomDialog dialog;

    NoTestNumberListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
