/*
 * Shared one-argument function for dialog callbacks; it takes the dialog, checks that it is
 * non-null and does nothing else, returning Unit.
 */
package at.torvaria.notfallappandroid.view;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogListener extends Lambda implements Function1 {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    NoOpDialogListener() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // An argument that is not a DialogInterface fails here with ClassCastException; a null one
        // fails the check in handleDialogClick.
        handleDialogClick((DialogInterface) value);
        return Unit.INSTANCE;
    }

    public final void handleDialogClick(DialogInterface dialogInterface) {
        Intrinsics.checkParameterIsNotNull(dialogInterface, "it");
    }
}
