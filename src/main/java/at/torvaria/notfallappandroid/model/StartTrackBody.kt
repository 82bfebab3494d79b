/*
 * Carries nullable contact details and region, plus a withFreeText flag that defaults to false
 * when not passed.
 */
package at.torvaria.notfallappandroid.model

data class StartTrackBody(
    var firstname: String?,
    var lastname: String?,
    var address: String?,
    var postcode: String?,
    var city: String?,
    var email: String?,
    var handynumber: String?,
    var withFreeText: Boolean = false,
    var region: String?
)
