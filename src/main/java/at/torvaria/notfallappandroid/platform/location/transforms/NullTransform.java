/*
 * Transform for results that carry no value: it ignores its input and returns null, through one
 * shared instance obtained from getInstance or its Companion.
 */
package at.torvaria.notfallappandroid.platform.location.transforms;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NullTransform extends TransformBase<Void, Void>  {

    public static final Companion Companion = new Companion();

    private static final NullTransform INSTANCE = new NullTransform();

    private NullTransform() {
    }

    public static final class Companion {

        @NotNull
        public final NullTransform getInstance() {
            return NullTransform.getInstance();
        }

        private Companion() {
        }
    }

    @Nullable
    @Override
    public Void transform(@Nullable Void rawResult) {
        // Void has no instances, so null is the only value it can return.
        return null;
    }

    @NotNull
    public static final NullTransform getInstance() {
        return INSTANCE;
    }
}
