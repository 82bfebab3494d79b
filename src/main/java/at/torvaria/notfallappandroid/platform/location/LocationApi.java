package at.torvaria.notfallappandroid.platform.location;

import android.content.Context;

import at.torvaria.notfallappandroid.platform.location.api.FusedLocationClient;
import at.torvaria.notfallappandroid.platform.location.api.LocationRequest;
import at.torvaria.notfallappandroid.platform.location.api.LocationSettingsBuilder;
import at.torvaria.notfallappandroid.platform.location.api.SettingsClient;

import org.jetbrains.annotations.NotNull;

/**
 * Facade over LocationPlatform. Every getter looks up the current platform when it is called, so
 * after a re-init new objects come from the new platform's clients.
 */
public final class LocationApi {

    public final static LocationApi INSTANCE = new LocationApi();

    private LocationApi() {
    }

    /**
     * Initializes the location library.
     * You can call this multiple times.
     *
     * Throws if no supported platform is found.
     */
    public final void init(@NotNull Context context) {
        // Each call replaces the current platform. If detection throws, the previous platform
        // stays in place.
        LocationPlatform.Companion.initPlatform(context);
    }

    /**
     * Return a location client for fused locations
     */
    @NotNull
    public final FusedLocationClient getFusedClient(@NotNull Context context) {
        // Before init, getPlatform returns null and this chain throws NullPointerException. The
        // same holds for the other getters.
        return LocationPlatform.Companion.getPlatform().getClients().createFusedClient(context);
    }

    @NotNull
    public final LocationSettingsBuilder getSettingsRequestBuilder() {
        return LocationPlatform.Companion.getPlatform().getClients().createSettingsRequestBuilder();
    }

    /**
     * Return a new location request
     */
    @NotNull
    public final LocationRequest getLocationRequest() {
        return LocationPlatform.Companion.getPlatform().getClients().createLocationRequest();
    }

    /**
     * Return a setting client for device settings
     */
    @NotNull
    public final SettingsClient getSettingsClient(@NotNull Context context) {
        return LocationPlatform.Companion.getPlatform().getClients().createSettingsClient(context);
    }
}
