package at.torvaria.notfallappandroid.util;

import at.torvaria.notfallappandroid.di.ServiceLocator;
import at.torvaria.notfallappandroid.utils.BatteryUtil;

/**
 * Locator interface that provides the ServiceLocators BatteryUtil instance.
 */
public interface BatteryUtilProvider {

    default BatteryUtil getBatteryUtil() {
        return ServiceLocator.INSTANCE.getBatteryUtil();
    }
}
