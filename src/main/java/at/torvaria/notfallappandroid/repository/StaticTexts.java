/*
 * Reads four HTML assets once, in the constructor, and keeps their contents for the getters.
 * getAssetReader asks AssetReaderModule's provider each time it is called, so building one
 * instance queries the provider four times.
 */
package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.device.AssetReader;
import at.torvaria.notfallappandroid.device.AssetReaderModule;

/**
 * Repository for the static texts (about, agb, emergency info, privacy policy)
 */
public final class StaticTexts implements AssetReaderModule {

    private String aboutUs;
    private String agb;
    private String emergencyInfo;
    private String privacyPolicy;

    public final String getAboutUs() {
        return this.aboutUs;
    }

    public final String getAgb() {
        return this.agb;
    }

    public final String getEmergencyInfo() {
        return this.emergencyInfo;
    }

    public AssetReader getAssetReader() {
        return AssetReaderModule.Provider.provideAssetReader(this);
    }

    public final String getPrivacyPolicy() {
        return this.privacyPolicy;
    }

    /**
     * The texts are read eagerly, so any failure in readHtml surfaces while this object is being
     * constructed, not when a getter is later called.
     */
    public StaticTexts() {
        this.aboutUs = getAssetReader().readHtml("about_us");
        this.agb = getAssetReader().readHtml("agb");
        this.emergencyInfo = getAssetReader().readHtml("emergency_info");
        this.privacyPolicy = getAssetReader().readHtml("privacy_policy");
    }
}
