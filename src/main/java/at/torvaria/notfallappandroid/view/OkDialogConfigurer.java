/*
 * Configures an AlertBuilder with a single positive button labeled with Android's built-in OK
 * string and wired to OkClickHandler. AgbActivity passes its INSTANCE to the alert that shows the
 * permission rationale.
 */
package at.torvaria.notfallappandroid.view;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertBuilder;

final class OkDialogConfigurer extends Lambda<Unit> implements Function1<AlertBuilder<? extends DialogInterface>, Unit> {
    public static final OkDialogConfigurer INSTANCE = new OkDialogConfigurer();

    OkDialogConfigurer() {
        super(1);
    }

    @Override
    public Unit invoke(AlertBuilder<? extends DialogInterface> builder) {
        this.configure(builder);
        return Unit.INSTANCE;
    }

    public final void configure(AlertBuilder<? extends DialogInterface> builder) {
        builder.positiveButton(android.R.string.ok, OkClickHandler.INSTANCE);
    }
}
