/*
 * Creates the PhoneInfo behind getPhoneService from the application Context; invoke throws if
 * setAppContext has not run before the first getPhoneService call.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.device.PhoneInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PhoneServiceProvider extends Lambda<PhoneInfo> implements Function0<PhoneInfo> {
    public static final PhoneServiceProvider INSTANCE = new PhoneServiceProvider();

    PhoneServiceProvider() {
        super(0);
    }

    @Override
    public final PhoneInfo invoke() {
        return new PhoneInfo(ServiceLocator.INSTANCE.getAppContext());
    }
}
