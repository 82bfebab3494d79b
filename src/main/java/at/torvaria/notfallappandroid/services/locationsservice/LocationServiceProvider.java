/*
 * Exposes, through a static accessor, the LocationServiceManager instance held by the
 * application's ServiceLocator instead of building a new one.
 */
package at.torvaria.notfallappandroid.services.locationsservice;

import at.torvaria.notfallappandroid.di.ServiceLocator;

public interface LocationServiceProvider {

    static final class Accessor {
        public static LocationServiceManager getLocationServiceManager(LocationServiceProvider provider) {
            return ServiceLocator.INSTANCE.getBackgroundLocationServiceConnector();
        }
    }
}
