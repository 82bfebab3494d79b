/*
 * Shared one-argument function that, applied to an alert builder, adds a positive button labelled
 * with the platform's OK string.
 */
package at.torvaria.notfallappandroid.view;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertBuilder;

final class OkButtonConfigurer extends Lambda implements Function1 {
    public static final OkButtonConfigurer INSTANCE = new OkButtonConfigurer();

    OkButtonConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        configureOkButton((AlertBuilder) value);
        return Unit.INSTANCE;
    }

    public final void configureOkButton(AlertBuilder<? extends DialogInterface> builder) {
        Intrinsics.checkParameterIsNotNull(builder, "receiver$0");
        // The button's click callback is the no-op OkNoOpListener, so pressing OK runs no code of
        // its own beyond a null check.
        builder.positiveButton(android.R.string.ok, OkNoOpListener.INSTANCE);
    }
}
