/*
 * Creates the BatteryUtil from the application Context that ServiceLocator holds; invoke throws if
 * setAppContext has not run before the first getBatteryUtil call.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.utils.BatteryUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BatteryUtilProvider extends Lambda<BatteryUtil> implements Function0<BatteryUtil> {
    public static final BatteryUtilProvider INSTANCE = new BatteryUtilProvider();

    BatteryUtilProvider() {
        super(0);
    }

    @Override
    public final BatteryUtil invoke() {
        return new BatteryUtil(ServiceLocator.INSTANCE.getAppContext());
    }
}
