/*
 * Collects location requests through chained calls and builds the settings request that
 * SettingsClient checks.
 */
package at.torvaria.notfallappandroid.platform.location.api;

import org.jetbrains.annotations.NotNull;

public interface LocationSettingsBuilder {

    @NotNull
    LocationSettingsBuilder addLocationRequest(@NotNull LocationRequest request);

    @NotNull
    LocationSettingsRequest build();
}
