/*
 * Receives each delivery of updates requested through FusedLocationClient.
 */
package at.torvaria.notfallappandroid.platform.location.api;

import org.jetbrains.annotations.NotNull;

public interface LocationCallback {

    void onLocationResult(@NotNull LocationResult result);

}
