/*
 * Declares the factory a location platform supplies for every object LocationApi hands out.
 * Requests and settings builders need no Context, while the settings and fused clients are created
 * per Context.
 */
package at.torvaria.notfallappandroid.platform.location;

import android.content.Context;

import at.torvaria.notfallappandroid.platform.location.api.FusedLocationClient;
import at.torvaria.notfallappandroid.platform.location.api.LocationRequest;
import at.torvaria.notfallappandroid.platform.location.api.LocationSettingsBuilder;
import at.torvaria.notfallappandroid.platform.location.api.SettingsClient;

import org.jetbrains.annotations.NotNull;

/** Interface to provide platform specific clients, requests,... */
public interface LocationClients {

    LocationRequest createLocationRequest();

    SettingsClient createSettingsClient(@NotNull Context context);

    FusedLocationClient createFusedClient(@NotNull Context context);

    LocationSettingsBuilder createSettingsRequestBuilder();
}
