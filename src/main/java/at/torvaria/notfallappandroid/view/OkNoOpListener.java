/*
 * Shared click callback for dialog buttons, used by the OK button configurer; it only rejects a
 * null dialog and returns Unit.
 */
package at.torvaria.notfallappandroid.view;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OkNoOpListener extends Lambda implements Function1 {
    public static final OkNoOpListener INSTANCE = new OkNoOpListener();

    OkNoOpListener() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // The cast requires a DialogInterface argument; anything else throws ClassCastException
        // before the null check runs.
        handleDialogClick((DialogInterface) value);
        return Unit.INSTANCE;
    }

    public final void handleDialogClick(DialogInterface dialogInterface) {
        Intrinsics.checkParameterIsNotNull(dialogInterface, "it");
    }
}
