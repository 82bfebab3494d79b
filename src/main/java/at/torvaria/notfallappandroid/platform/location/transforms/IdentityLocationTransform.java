/*
 * Transform that returns the given Location unchanged, including null, through one shared instance
 * reachable from getInstance or its Companion. The untyped transform casts its argument to
 * Location, so passing any other object throws ClassCastException.
 */
package at.torvaria.notfallappandroid.platform.location.transforms;

import android.location.Location;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IdentityLocationTransform extends TransformBase {

    public static final Companion Companion = new Companion();

    /**
     * Created eagerly at class load, so every getInstance call returns this same object.
     */
    private static final IdentityLocationTransform INSTANCE = new IdentityLocationTransform();

    private IdentityLocationTransform() {
    }

    public static final class Companion {
        @NotNull
        public final IdentityLocationTransform getInstance() {
            return IdentityLocationTransform.getInstance();
        }

        private Companion() {
        }
    }

    @Nullable
    public Location transformLocation(@Nullable Location rawResult) {
        return rawResult;
    }

    @NotNull
    public static final IdentityLocationTransform getInstance() {
        return INSTANCE;
    }

    @Nullable
    @Override
    public Object transform(@Nullable Object rawResult) {
        return this.transformLocation((Location)rawResult);
    }
}
