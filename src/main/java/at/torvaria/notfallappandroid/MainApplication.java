/*
 * Sets up app-wide services when Android creates the application object. App Center with analytics
 * and crash reporting starts first, then the location singleton, then the API configuration with
 * the apiKey string resource, and last the component from getAppComponent.
 */
package at.torvaria.notfallappandroid;

import android.app.Application;

import at.torvaria.notfallappandroid.api.ApiConfiguration;
import at.torvaria.notfallappandroid.di.AppComponentHolder;
import at.torvaria.notfallappandroid.platform.location.LocationApi;
import at.torvaria.notfallappandroid.utils.AppIdUtil;
import at.tirol_notfall.R;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

public final class MainApplication extends Application implements AppComponentHolder {

    /**
     * Nothing is cached here; each call, including the one in onCreate, asks
     * ComponentProvider.provide for the component of this application.
     */
    public AppIdUtil getAppComponent() {
        return AppComponentHolder.ComponentProvider.provide(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCenter.start(this, "<APP_CENTER_SECRET>", Analytics.class, Crashes.class);
        LocationApi.INSTANCE.init(this);
        String apiKey = this.getString(R.string.apiKey);
        ApiConfiguration.Companion.init(apiKey, this);
        this.getAppComponent().init();
    }
}
