/*
 * Normalizes a coordinate pair: longitude wraps into [-180, 180) and latitude is clamped to [-90,
 * 90], and equality and hashing use only the normalized values.
 */
package at.torvaria.notfallappandroid.model

data class LatLng(var _latitude: Double, var _longitude: Double) {
    var longitude: Double
    var latitude: Double

    init {
        // The double modulo keeps negative inputs in range, e.g. 190 gives (10 % 360 + 360) % 360
        // - 180 = -170.
        longitude = if (_longitude < -180 || _longitude >= 180) {
            ((_longitude - 180) % 360 + 360) % 360 - 180
        } else _longitude
        latitude = Math.max(-90.0, Math.min(90.0, _latitude))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatLng) return false
        return latitude == other.latitude && longitude == other.longitude
    }

    override fun hashCode(): Int {
        var result: Long
        result = java.lang.Double.doubleToLongBits(latitude)
        var temp = (result xor (result ushr 32)).toInt()
        result = java.lang.Double.doubleToLongBits(longitude)
        temp = 31 * temp + (result xor (result ushr 32)).toInt()
        return temp
    }
}
