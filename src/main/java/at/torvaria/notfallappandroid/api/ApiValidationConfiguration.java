/*
 * Immutable pair of an accuracy limit and a maximum GPS age in milliseconds, with equality,
 * hashing and text all built from both fields.
 */
package at.torvaria.notfallappandroid.api;

public final class ApiValidationConfiguration {
    private int minHorizonteAccuracy;
    private int maxAgeOfGPSInMS;

    public final int getMinHorizonteAccuracy() {
        return this.minHorizonteAccuracy;
    }

    public final int getMaxAgeOfGPSInMS() {
        return this.maxAgeOfGPSInMS;
    }


    /**
     * Two objects are equal when they are the same object, or when the other is an
     * ApiValidationConfiguration with both fields equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ApiValidationConfiguration) {
                ApiValidationConfiguration config = (ApiValidationConfiguration)other;
                if (this.minHorizonteAccuracy == config.minHorizonteAccuracy && this.maxAgeOfGPSInMS == config.maxAgeOfGPSInMS) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Combines the fields as first * 31 + second, so equal objects share a hash; for example
        // (300, 15000) gives 9300 + 15000 = 24300.
        return this.minHorizonteAccuracy * 31 + this.maxAgeOfGPSInMS;
    }

    public String toString() {
        return "ApiValidationConfiguration(minHorizonteAccuracy=" + this.minHorizonteAccuracy + ", maxAgeOfGPSInMS=" + this.maxAgeOfGPSInMS + ")";
    }

    public ApiValidationConfiguration(int minHorizonteAccuracy, int maxAgeOfGPSInMS) {
        this.minHorizonteAccuracy = minHorizonteAccuracy;
        this.maxAgeOfGPSInMS = maxAgeOfGPSInMS;
    }
}
