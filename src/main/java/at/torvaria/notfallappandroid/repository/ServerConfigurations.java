package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.model.ApiServerConfiguration;

import okhttp3.OkHttpClient;

/**
 * Contains configuration parameter for the communication with the Leitstellen servers.
 */
public final class ServerConfigurations {

    private ApiServerConfiguration tirol1Config;
    private ApiServerConfiguration tirol2Config;
    private ApiServerConfiguration brdConfig;
    private ApiServerConfiguration sharedConfig;
    private ApiServerConfiguration reserveConfig;
    private ApiServerConfiguration spareConfig;

    public final ApiServerConfiguration getSharedConfig() {
        return this.sharedConfig;
    }

    public final ApiServerConfiguration getSpareConfig() {
        return this.spareConfig;
    }

    public final ApiServerConfiguration getReserveConfig() {
        return this.reserveConfig;
    }

    public final ApiServerConfiguration getTirol2Config() {
        return this.tirol2Config;
    }

    public final ApiServerConfiguration getBrdConfig() {
        return this.brdConfig;
    }

    public final ApiServerConfiguration getTirol1Config() {
        return this.tirol1Config;
    }

    /**
     * @param httpClient client to contact the servers
     */
    public ServerConfigurations(OkHttpClient httpClient) {
        // Every service gets the default Gson converter through flag 4. "emergency-call" is the
        // relative path that EmergencyReporter sends as @Url.
        this.tirol1Config = new ApiServerConfiguration(EmergencyApiService.Companion.createService(EmergencyApiService.Companion.INSTANCE, httpClient, "https://emergency1.example/api/", null, 4, null), "emergency-call");
        // The empty path makes EmergencyReporter post directly to this base URL.
        this.brdConfig = new ApiServerConfiguration(EmergencyApiService.Companion.createService(EmergencyApiService.Companion.INSTANCE, httpClient, "https://emergency3.example/", null, 4, null), "");
        this.sharedConfig = new ApiServerConfiguration(EmergencyApiService.Companion.createService(EmergencyApiService.Companion.INSTANCE, httpClient, "https://emergency-main.example/api/", null, 4, null), "emergency-call");
        this.tirol2Config = new ApiServerConfiguration(EmergencyApiService.Companion.createService(EmergencyApiService.Companion.INSTANCE, httpClient, "https://emergency2.example/api/", null, 4, null), "emergency-call");
        // Reserve and spare are always null here, so getReserveConfig and getSpareConfig return
        // null.
        ApiServerConfiguration noConfig = null;
        this.reserveConfig = noConfig;
        this.spareConfig = noConfig;
    }
}
