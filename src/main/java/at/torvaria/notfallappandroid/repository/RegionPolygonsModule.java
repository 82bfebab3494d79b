/*
 * Companion returns the geo repository held by ServiceLocator as the RegionPolygons instance; the
 * module passed in is not read.
 */
package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.di.ServiceLocator;

@SuppressWarnings("unused")
public interface RegionPolygonsModule {
    public final class Companion {
        /**
         * Creates the {@link RegionPolygons}.
         */
        public static RegionPolygons createRegionPolygons(RegionPolygonsModule self) {
            return ServiceLocator.INSTANCE.getGeoRepository();
        }
    }
}
