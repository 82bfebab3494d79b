/*
 * Creates the LocationProvidersReceiver behind getLocationChangeReceiver from the application
 * Context; the Lazy in ServiceLocator keeps the first one built, so every later
 * getLocationChangeReceiver call returns that same object.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.device.LocationProvidersReceiver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocationChangeReceiverProvider extends Lambda<LocationProvidersReceiver> implements Function0<LocationProvidersReceiver> {
    public static final LocationChangeReceiverProvider INSTANCE = new LocationChangeReceiverProvider();

    LocationChangeReceiverProvider() {
        super(0);
    }

    @Override
    public final LocationProvidersReceiver invoke() {
        return new LocationProvidersReceiver(ServiceLocator.INSTANCE.getAppContext());
    }
}
