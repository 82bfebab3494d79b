/*
 * One position sample for upload; only uuid may be null.
 */
package at.torvaria.notfallappandroid.model

data class PositionTrackUploadDto(
    var uuid: String?,
    var latitude: Double,
    var longitude: Double,
    var altitude: Double,
    var timeStamp: Long,
    var horizontalAccuracy: Float,
    var region: String
)
