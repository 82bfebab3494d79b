package at.torvaria.notfallappandroid.gms.adapters;

import at.torvaria.notfallappandroid.platform.location.errors.StatusCodeProvider;

import com.google.android.gms.common.api.ApiException;

import org.jetbrains.annotations.NotNull;

public final class ApiExceptionAdapter implements StatusCodeProvider {

    @NotNull
    private final ApiException exception;

    public ApiExceptionAdapter(@NotNull ApiException exception) {
        this.exception = exception;
    }

    @Override
    public int getStatusCode() {
        // Play services' CommonStatusCodes / LocationSettingsStatusCodes, e.g. 6 = RESOLUTION_REQUIRED.
        return exception.getStatusCode();
    }
}
