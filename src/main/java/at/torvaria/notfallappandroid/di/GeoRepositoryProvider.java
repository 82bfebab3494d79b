/*
 * Builds the RegionPolygons behind getGeoRepository from the application Context and the cached
 * AssetReader, so appContext must be set before first use and the AssetReader is created on
 * demand.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.repository.RegionPolygons;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GeoRepositoryProvider extends Lambda<RegionPolygons> implements Function0<RegionPolygons> {
    public static final GeoRepositoryProvider INSTANCE = new GeoRepositoryProvider();

    GeoRepositoryProvider() {
        super(0);
    }

    @Override
    public final RegionPolygons invoke() {
        return new RegionPolygons(ServiceLocator.INSTANCE.getAppContext(), ServiceLocator.INSTANCE.getFileService());
    }
}
