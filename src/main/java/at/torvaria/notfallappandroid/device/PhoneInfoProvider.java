package at.torvaria.notfallappandroid.device;

import androidx.annotation.NonNull;

import at.torvaria.notfallappandroid.di.ServiceLocator;

/**
 * Locator interface that provides the ServiceLocators PhoneInfo service instance.
 */
public interface PhoneInfoProvider {

    default PhoneInfo getPhoneInfo() {
        return PhoneInfoLocator.getPhoneInfo(this);
    }

    /**
     * ServiceLocator for the PhoneInfo service.
     */
    final class PhoneInfoLocator {
        /**
         * The argument is never read; every call returns ServiceLocator's PhoneInfo instance.
         */
        public static PhoneInfo getPhoneInfo(@SuppressWarnings("unused") @NonNull final PhoneInfoProvider provider) {
            return ServiceLocator.INSTANCE.getPhoneService();
        }
    }
}
