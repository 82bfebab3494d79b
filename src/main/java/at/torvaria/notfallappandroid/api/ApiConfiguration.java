/*
 * Keeps one shared ApiConfiguration, created on first use by Companion.getInstance, which carries
 * the api key the services read. Companion.init stores the key on that instance and hands the
 * Application to ServiceLocator, so it has to run before getApiKey is read, which throws
 * otherwise.
 */
package at.torvaria.notfallappandroid.api;

import android.app.Application;

import at.torvaria.notfallappandroid.di.ServiceLocator;

import kotlin.jvm.internal.Intrinsics;

// Holds the api key the client has to set before using the services
public final class ApiConfiguration  {
    public static final Companion Companion = new Companion();
    /**
     * Stays null until Companion.getInstance first runs or setInstance is called.
     */
    private static ApiConfiguration instance;
    public String apiKey;

    private ApiConfiguration() {

    }

    /**
     * Never returns null: if no key was set, it throws an uninitialized-property exception that
     * names apiKey.
     */
    public final String getApiKey() {
        String key = this.apiKey;
        if(key != null) {
            return key;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("apiKey");
            throw null;
        }
    }

    public final  void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }


    public static final class Companion {
        private Companion() {

        }


        /**
         * Creates the instance on the first call, and later calls return that same object unless
         * setInstance has replaced it; the outer getInstance can still return null before this
         * runs.
         */
        public final ApiConfiguration getInstance() {
            if (ApiConfiguration.getInstance() == null) {
                ApiConfiguration.setInstance(new ApiConfiguration());
            }
            ApiConfiguration config = ApiConfiguration.getInstance();
            if (config == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return config;
        }

        public final void init(String apiKey, Application application) {
            getInstance().setApiKey(apiKey);
            ServiceLocator.INSTANCE.setAppContext(application);
        }

    }

    public static final void setInstance(ApiConfiguration config) {
        instance = config;
    }

    public static final ApiConfiguration getInstance() {
        return instance;
    }

}
