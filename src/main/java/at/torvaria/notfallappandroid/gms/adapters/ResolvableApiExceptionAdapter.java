package at.torvaria.notfallappandroid.gms.adapters;

import android.app.Activity;
import android.content.IntentSender;

import at.torvaria.notfallappandroid.platform.location.errors.Resolvable;

import com.google.android.gms.common.api.ResolvableApiException;

import org.jetbrains.annotations.NotNull;

public final class ResolvableApiExceptionAdapter implements Resolvable {

    @NotNull
    private final ResolvableApiException exception;

    public ResolvableApiExceptionAdapter(@NotNull ResolvableApiException exception) {
        this.exception = exception;
    }

    @Override
    public void startResolution(@NotNull Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // The result comes back through the activity's onActivityResult with requestCode.
        exception.startResolutionForResult(activity, requestCode);
    }
}
