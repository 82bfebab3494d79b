package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.utils.AppIdUtil;

/**
 * Implemented by the application, which hands out the app-wide component.
 */
public interface AppComponentHolder {

    AppIdUtil getAppComponent();

    final class ComponentProvider {
        /**
         * The holder is not read; the component comes from ServiceLocator, like the other locators.
         */
        public static AppIdUtil provide(@SuppressWarnings("unused") AppComponentHolder holder) {
            return ServiceLocator.INSTANCE.getAppIdUtil();
        }
    }
}
