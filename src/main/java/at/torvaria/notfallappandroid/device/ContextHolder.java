/*
 * A final class with a single public constructor that accepts a non-null Android Context.
 */
package at.torvaria.notfallappandroid.device;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ContextHolder {

    public ContextHolder(@NonNull final Context ctx) {
        super();
    }
}
