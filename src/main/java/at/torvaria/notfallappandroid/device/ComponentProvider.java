package at.torvaria.notfallappandroid.device;

import at.torvaria.notfallappandroid.di.ServiceLocator;

/**
 * Locator interface that provides the ServiceLocators ServerConfiguration service instance.
 */
public interface ComponentProvider {

    default ServerConfigSelector getServerProvider() {
        return ComponentLocator.getComponent(this);
    }

    /**
     * ServiceLocator for the ServerConfiguration service.
     */
    final class ComponentLocator {
        /**
         * The argument is never read and is not marked non-null; the result comes from
         * ServiceLocator.
         */
        public static ServerConfigSelector getComponent(@SuppressWarnings("unused") ComponentProvider _this) {
            return ServiceLocator.INSTANCE.getServerConfigurationService();
        }
    }
}
