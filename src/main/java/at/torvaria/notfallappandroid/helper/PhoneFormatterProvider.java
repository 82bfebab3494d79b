package at.torvaria.notfallappandroid.helper;

import at.torvaria.notfallappandroid.di.ServiceLocator;
import at.torvaria.notfallappandroid.utils.PhoneFormatter;

/**
 * Locator interface that provides the ServiceLocators phone number formatter.
 */
public interface PhoneFormatterProvider {

    default PhoneFormatter getFormatter() {
        return ServiceLocator.INSTANCE.getPhoneNumberUtil();
    }
}
