/*
 * Holds one emergency report; freeText, test, appCalls112 and apiKey have defaults, so callers may
 * omit them.
 */
package at.torvaria.notfallappandroid.model

data class Emergency(
    var clientId: String?,
    var actionId: String?,
    var person: Person?,
    var location: Location?,
    val freeText: String? = null,
    var batteryStatus: Float?,
    var language: String?,
    var country: String?,
    val test: Boolean = false,
    val appCalls112: Boolean = true,
    var apiKey: String? = null
)
