package at.torvaria.notfallappandroid.view;

import android.view.View;

import at.torvaria.notfallappandroid.view.components.ProgressLayout;

import kotlin.jvm.internal.Ref;

/**
 * Cancels the dialog held in a Kotlin ObjectRef rather than a direct reference.
 */
final class CancelDialogListener implements View.OnClickListener {
    final Ref.ObjectRef dialogRef;

    CancelDialogListener(Ref.ObjectRef dialogRef) {
        this.dialogRef = dialogRef;
    }

    /**
     * The ref is read at click time, so the dialog may be stored after this listener is built. By
     * then it must hold the ProgressLayout.
     */
    @Override
    public final void onClick(View view) {
        ((ProgressLayout) this.dialogRef.element).cancel();
    }
}
