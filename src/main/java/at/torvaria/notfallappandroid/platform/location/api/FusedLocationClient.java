/*
 * Platform-neutral fused location client whose operations each return a Task; LocationService
 * subscribes and unsubscribes with the same callback object, and the looper may be null.
 */
package at.torvaria.notfallappandroid.platform.location.api;

import android.location.Location;
import android.os.Looper;

import at.torvaria.notfallappandroid.tasks.Task;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FusedLocationClient {

    @NotNull
    Task<Location> getLastLocation();

    @NotNull
    Task<Void> requestLocationUpdates(@NotNull LocationRequest locationRequest, @NotNull LocationCallback locationCallback, @Nullable Looper looper);

    @NotNull
    Task<Void> removeLocationUpdates(@NotNull LocationCallback callback);
}
