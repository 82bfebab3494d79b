package at.torvaria.notfallappandroid.device;

import at.torvaria.notfallappandroid.di.ServiceLocator;

/**
 * Locator interface that provides the ServiceLocators ServerConfiguration service instance.
 */
public interface ServerConfigSelectorProvider {

    default ServerConfigSelector getServerProvider() {
        return ServerConfigSelectorLocator.getServerConfigSelector(this);
    }

    /**
     * ServiceLocator for the ServerConfiguration service.
     */
    final class ServerConfigSelectorLocator {
        /**
         * The argument is never read and is not marked non-null; the result comes from
         * ServiceLocator.
         */
        public static ServerConfigSelector getServerConfigSelector(@SuppressWarnings("unused") ServerConfigSelectorProvider provider) {
            return ServiceLocator.INSTANCE.getServerConfigurationService();
        }
    }
}
