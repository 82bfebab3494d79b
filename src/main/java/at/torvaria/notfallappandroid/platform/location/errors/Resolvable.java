/*
 * Starts resolution of a failed settings check from an Activity; the outcome is reported under
 * requestCode.
 */
package at.torvaria.notfallappandroid.platform.location.errors;

import android.app.Activity;
import android.content.IntentSender;

import org.jetbrains.annotations.NotNull;

public interface Resolvable {

    void startResolution(@NotNull Activity activity , int requestCode) throws IntentSender.SendIntentException;
}
