/*
 * Builds the ServerConfigSelector behind getServerConfigurationService by handing its factory the
 * cached region polygons and server configurations, pulling in both repositories and, through
 * them, the AssetReader and OkHttpClient.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.repository.RegionPolygons;
import at.torvaria.notfallappandroid.repository.ServerConfigurations;
import at.torvaria.notfallappandroid.device.ServerConfigSelector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServerConfigurationServiceProvider extends Lambda<ServerConfigSelector> implements Function0<ServerConfigSelector> {
    public static final ServerConfigurationServiceProvider INSTANCE = new ServerConfigurationServiceProvider();

    ServerConfigurationServiceProvider() {
        super(0);
    }

    @Override
    public final ServerConfigSelector invoke() {
        ServerConfigSelector.Factory factory = ServerConfigSelector.Factory;
        // Asked for before the server configurations, so the geo side is built first when neither
        // exists; either order yields the same cached instances.
        RegionPolygons geoRepository = ServiceLocator.INSTANCE.getGeoRepository();
        ServerConfigurations serverConfigurations = ServiceLocator.INSTANCE.getApiServerConfigurationRepository();
        return factory.create(geoRepository, serverConfigurations);
    }
}
