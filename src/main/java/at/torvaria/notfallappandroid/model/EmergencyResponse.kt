/*
 * Holds a single nullable status string returned for an emergency.
 */
package at.torvaria.notfallappandroid.model

data class EmergencyResponse(
    var status: String?
)
