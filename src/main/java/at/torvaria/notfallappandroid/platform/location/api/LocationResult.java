/*
 * One update delivery; LocationService reads only getLastLocation, which is declared non-null.
 */
package at.torvaria.notfallappandroid.platform.location.api;

import android.location.Location;

import org.jetbrains.annotations.NotNull;

public interface LocationResult {

    @NotNull
    Location getLastLocation();
}
