/*
 * Creates the LocationService behind getLocationService from the application Context; invoke
 * throws if setAppContext has not run, and after one success ServiceLocator returns the cached
 * instance.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.device.LocationService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocationServiceProvider extends Lambda<LocationService> implements Function0<LocationService> {
    public static final LocationServiceProvider INSTANCE = new LocationServiceProvider();

    LocationServiceProvider() {
        super(0);
    }

    @Override
    public final LocationService invoke() {
        return new LocationService(ServiceLocator.INSTANCE.getAppContext());
    }
}
