/*
 * Builds one Retrofit EmergencyApiService per server base address from a shared OkHttpClient and
 * pairs each with the relative path its requests post to, exposing them through getters. Every
 * entry is built in the constructor. Each createService call passes flag 4 with a null factory, so
 * the default Gson converter replaces the null. The tirol, shared and tirol fallback entries post
 * to the same relative path, while the brd entry has an empty path, so its requests resolve to its
 * base address itself.
 */
package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.model.ApiServerConfiguration;

import okhttp3.OkHttpClient;

/**
 * Contains configuration parameter for the communication with the Leitstellen servers.
 */
public final class ServerConfigurations {

    private ApiServerConfiguration tirolConfig;
    private ApiServerConfiguration tirolFallbackConfig;
    private ApiServerConfiguration brdConfig;
    private ApiServerConfiguration sharedConfig;
    private ApiServerConfiguration brdFallbackConfig;
    private ApiServerConfiguration sharedFallbackConfig;

    public final ApiServerConfiguration getSharedConfig() {
        return this.sharedConfig;
    }

    public final ApiServerConfiguration getSharedFallbackConfig() {
        return this.sharedFallbackConfig;
    }

    public final ApiServerConfiguration getBrdFallbackConfig() {
        return this.brdFallbackConfig;
    }

    public final ApiServerConfiguration getTirolFallbackConfig() {
        return this.tirolFallbackConfig;
    }

    public final ApiServerConfiguration getBrdConfig() {
        return this.brdConfig;
    }

    public final ApiServerConfiguration getTirolConfig() {
        return this.tirolConfig;
    }

    /**
     * @param httpClient client to contact the servers
     */
    public ServerConfigurations(OkHttpClient httpClient) {
        // All entries share httpClient, so its timeouts and interceptors apply to every server,
        // while each entry gets its own Retrofit instance and base address.
        this.tirolConfig = new ApiServerConfiguration(EmergencyApiService.Companion.createService(EmergencyApiService.Companion.INSTANCE, httpClient, "https://emergency1.example/api/", null, 4, null), "emergency-call");
        this.brdConfig = new ApiServerConfiguration(EmergencyApiService.Companion.createService(EmergencyApiService.Companion.INSTANCE, httpClient, "https://emergency3.example/", null, 4, null), "");
        this.sharedConfig = new ApiServerConfiguration(EmergencyApiService.Companion.createService(EmergencyApiService.Companion.INSTANCE, httpClient, "https://emergency-main.example/api/", null, 4, null), "emergency-call");
        this.tirolFallbackConfig = new ApiServerConfiguration(EmergencyApiService.Companion.createService(EmergencyApiService.Companion.INSTANCE, httpClient, "https://emergency2.example/api/", null, 4, null), "emergency-call");
        // Both fallbacks are always null here, so getBrdFallbackConfig and getSharedFallbackConfig
        // return null.
        ApiServerConfiguration noConfig = null;
        this.brdFallbackConfig = noConfig;
        this.sharedFallbackConfig = noConfig;
    }
}
