/*
 * Holds a nullable error code and message, both as strings.
 */
package at.torvaria.notfallappandroid.model

data class EmergencyErrorResponse(
    var code: String?,
    var message: String?
)
