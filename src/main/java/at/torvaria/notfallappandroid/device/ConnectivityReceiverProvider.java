package at.torvaria.notfallappandroid.device;

import androidx.annotation.NonNull;

import at.torvaria.notfallappandroid.di.ServiceLocator;

/**
 * Locator interface that provides the ServiceLocators ConnectivityReceiver service instance.
 */
public interface ConnectivityReceiverProvider {
    /**
     * ServiceLocator for the ConnectivityReceiver service.
     */
    final class ConnectivityReceiverLocator {
        /**
         * The argument is never read; it only limits callers to implementers. Always returns
         * ServiceLocator's ConnectivityReceiver.
         */
        public static ConnectivityReceiver getConnectivityReceiver(@SuppressWarnings("unused") @NonNull final ConnectivityReceiverProvider provider) {
            return ServiceLocator.INSTANCE.getNetworkChangeReceiver();
        }
    }
}
