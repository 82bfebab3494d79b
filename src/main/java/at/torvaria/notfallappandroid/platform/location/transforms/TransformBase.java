/*
 * Base for converting a raw result into a result; either one may be null.
 */
package at.torvaria.notfallappandroid.platform.location.transforms;

import org.jetbrains.annotations.Nullable;

public abstract class TransformBase<RawResult, Result>  {
    @Nullable
    public abstract Result transform(@Nullable RawResult rawResult);
}
