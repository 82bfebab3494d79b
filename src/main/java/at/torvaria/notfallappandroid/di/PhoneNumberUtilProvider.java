/*
 * Creates a PhoneFormatter with no arguments and reads no Context, so getPhoneNumberUtil does not
 * rely on setAppContext; the Lazy keeps one shared instance.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.utils.PhoneFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PhoneNumberUtilProvider extends Lambda<PhoneFormatter> implements Function0<PhoneFormatter> {
    public static final PhoneNumberUtilProvider INSTANCE = new PhoneNumberUtilProvider();

    PhoneNumberUtilProvider() {
        super(0);
    }

    @Override
    public final PhoneFormatter invoke() {
        return new PhoneFormatter();
    }
}
