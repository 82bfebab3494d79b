/*
 * Converts exceptions from location calls into the platform-neutral error interfaces. Each method
 * wraps the exception in an adapter when it is a Play services ApiException or
 * ResolvableApiException, and returns null otherwise.
 */
package at.torvaria.notfallappandroid.platform.location.adapters;

import at.torvaria.notfallappandroid.gms.adapters.ApiExceptionAdapter;
import at.torvaria.notfallappandroid.gms.adapters.ResolvableApiExceptionAdapter;
import at.torvaria.notfallappandroid.platform.location.errors.Resolvable;
import at.torvaria.notfallappandroid.platform.location.errors.StatusCodeProvider;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExceptionAdapters  {
    @Nullable
    public final static StatusCodeProvider asStatusCodeProvider(@NotNull Exception exception) {
        return exception instanceof ApiException ? new ApiExceptionAdapter((ApiException)exception) : null;
    }

    @Nullable
    public final static Resolvable asResolvable(@NotNull Exception exception) {
        // ResolvableApiException is a subclass of ApiException, so an exception accepted here also
        // yields a status code from asStatusCodeProvider.
        return exception instanceof ResolvableApiException ? new ResolvableApiExceptionAdapter((ResolvableApiException)exception) : null;
    }
}
