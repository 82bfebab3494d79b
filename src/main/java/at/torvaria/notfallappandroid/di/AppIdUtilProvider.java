package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.utils.AppComponent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Needs appContext. Calling it before setAppContext throws and leaves the lazy empty.
 */
final class AppIdUtilProvider extends Lambda<AppComponent> implements Function0<AppComponent> {
    public static final AppIdUtilProvider INSTANCE = new AppIdUtilProvider();

    AppIdUtilProvider() {
        super(0);
    }

    @Override
    public final AppComponent invoke() {
        return new AppComponent(ServiceLocator.INSTANCE.getAppContext());
    }
}
