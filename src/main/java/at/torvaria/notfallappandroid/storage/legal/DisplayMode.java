package at.torvaria.notfallappandroid.storage.legal;

/**
 * Selects whether only the Gtc text or only the privacy policy is shown.
 */
public enum DisplayMode {
    OnlyShowGtc,
    OnlyShowPrivacyPolicy;
}
