/*
 * Holds a server's phone, SMS and API endpoints plus country and geo bounds, and answers
 * capability checks by testing single fields for null.
 */
package at.torvaria.notfallappandroid.model

data class ServerConfiguration(
    var phoneNumber: String?,
    var internationalNumber: String?,
    var smsNumber: String?,
    var country: String?,
    var apiServerConfiguration: ApiServerConfiguration?,
    var fallbackApiServerConfiguration: ApiServerConfiguration?,
    var geoBounds: Polygon?,
) {
    /**
     * A null country is what marks the configuration as international.
     */
    fun isInternational(): Boolean {
        return this.country == null
    }

    fun supportInternationalNumber(): Boolean {
        return this.internationalNumber != null
    }

    fun supportPhoneNumber(): Boolean {
        return this.phoneNumber != null
    }

    fun supportServer(): Boolean {
        return this.apiServerConfiguration != null
    }

    fun supportsFallbackServer(): Boolean {
        return this.fallbackApiServerConfiguration != null
    }

    fun supportsSMS(): Boolean {
        return this.smsNumber != null
    }

    /**
     * Unlike supportServer, this also accepts a fallback alone: only
     * fallbackApiServerConfiguration set gives supportServer false but supportsServer true.
     */
    fun supportsServer(): Boolean {
        return this.apiServerConfiguration != null || this.fallbackApiServerConfiguration != null
    }
}
