/*
 * Checks device location settings asynchronously; LocationService inspects a failed Task's
 * exception for a resolvable status.
 */
package at.torvaria.notfallappandroid.platform.location.api;

import at.torvaria.notfallappandroid.tasks.Task;

import org.jetbrains.annotations.NotNull;

public interface SettingsClient {

    @NotNull
    Task<LocationSettingsResult> checkLocationSettings(@NotNull LocationSettingsRequest locationSettingsRequest);

}
