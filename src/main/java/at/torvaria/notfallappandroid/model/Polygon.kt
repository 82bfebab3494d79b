/*
 * An ordered list of LatLng positions, usable as a GeoObject.
 */
package at.torvaria.notfallappandroid.model

data class Polygon(
    val positions: List<LatLng>
): GeoObject
