/*
 * Creates a LocationUtil from the application Context held by ServiceLocator; getAppContext throws
 * if setAppContext has not run by the time invoke is called.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.utils.LocationUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocationUtilProvider extends Lambda<LocationUtil> implements Function0<LocationUtil> {
    public static final LocationUtilProvider INSTANCE = new LocationUtilProvider();

    LocationUtilProvider() {
        super(0);
    }

    @Override
    public final LocationUtil invoke() {
        return new LocationUtil(ServiceLocator.INSTANCE.getAppContext());
    }
}
