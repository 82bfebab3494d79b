package at.torvaria.notfallappandroid.device;

import androidx.annotation.NonNull;

import at.torvaria.notfallappandroid.di.ServiceLocator;

/**
 * Locator interface that provides the ServiceLocators PhoneInfo service instance.
 */
public interface ConfigurationProvider {

    default PhoneInfo getPhoneInfo() {
        return ConfigurationLocator.getConfiguration(this);
    }

    /**
     * ServiceLocator for the PhoneInfo service.
     */
    final class ConfigurationLocator {
        /**
         * The argument is never read; every call returns ServiceLocator's PhoneInfo instance.
         */
        public static PhoneInfo getConfiguration(@SuppressWarnings("unused") @NonNull final ConfigurationProvider _this) {
            return ServiceLocator.INSTANCE.getPhoneService();
        }
    }
}
