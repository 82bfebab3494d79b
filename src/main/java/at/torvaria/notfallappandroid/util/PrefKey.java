/*
 * Names the preference keys: SharedPrefsKt uses each constant's name() as the stored key.
 */
package at.torvaria.notfallappandroid.util;

public enum PrefKey {
    IsFirstTime(null),
    IsAcceptAgb(null),
    MinHorizonteAccuracy(300),
    MaxAgeOfGPS(15),
    WaitTimeUntilValidPosition(20),
    LanguageType(null),
    AppId(null),
    tel(null),
    mail(null),
    adresse(null),
    checkInActive(null),
    trackUUID(null),
    isAcceptPrivacyPolicy(null),
    requestedBackgroundLocationPermission(null),
    region(null);

    /**
     * Null for every key except MinHorizonteAccuracy, MaxAgeOfGPS and WaitTimeUntilValidPosition,
     * which carry numbers.
     */
    private Object defaultValue;

    public final Object getDefaultValue() {
        return this.defaultValue;
    }

    private PrefKey(Object defaultValue) {
        this.defaultValue = defaultValue;
    }


}
