package at.torvaria.notfallappandroid.device;

import androidx.annotation.NonNull;

import at.torvaria.notfallappandroid.di.ServiceLocator;

/**
 * Locator interface that provides the ServiceLocators Connectivity service instance.
 */
public interface ConnectivityCheckerProvider {

    default NetworkChecker getConnectivityChecker() {
        return ConnectivityCheckerLocator.getConnectivityChecker(this);
    }

    /**
     * ServiceLocator for the Connectivity service.
     */
    final class ConnectivityCheckerLocator{
        /**
         * The argument is never read; every call goes to ServiceLocator for the NetworkChecker.
         */
        public static NetworkChecker getConnectivityChecker(@SuppressWarnings("unused") @NonNull ConnectivityCheckerProvider provider) {
            return ServiceLocator.INSTANCE.getNetworkService();
        }
    }
}
