/*
 * Holds one position fix; every field except horizontalAccuracy may be null.
 */
package at.torvaria.notfallappandroid.model

data class Location(
    var altitude: Double?,
    var longitude: Double?,
    var horizontalAccuracy: Double,
    var latitude: Double?,
    var creationTime: Long?
)
