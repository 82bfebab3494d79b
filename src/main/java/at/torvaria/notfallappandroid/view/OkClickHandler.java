/*
 * Click handler for a dialog's OK button that does nothing; it fills the handler argument, and its
 * single INSTANCE is passed wherever such a handler is needed.
 */
package at.torvaria.notfallappandroid.view;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OkClickHandler extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
    public static final OkClickHandler INSTANCE = new OkClickHandler();

    OkClickHandler() {
        super(1);
    }

    @Override
    public Unit invoke(DialogInterface it) {
        this.onOkClicked(it);
        return Unit.INSTANCE;
    }

    public final void onOkClicked(DialogInterface it) {
    }
}
