/*
 * Creates the AppIdUtil from the application Context that ServiceLocator holds; invoke throws if
 * setAppContext has not run before the first getAppIdUtil call.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.utils.AppIdUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AppIdUtilProvider extends Lambda<AppIdUtil> implements Function0<AppIdUtil> {
    public static final AppIdUtilProvider INSTANCE = new AppIdUtilProvider();

    AppIdUtilProvider() {
        super(0);
    }

    @Override
    public final AppIdUtil invoke() {
        return new AppIdUtil(ServiceLocator.INSTANCE.getAppContext());
    }
}
