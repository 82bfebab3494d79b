package at.torvaria.notfallappandroid.util

import at.torvaria.notfallappandroid.model.LatLng
import kotlin.math.sin
import kotlin.math.tan
import kotlin.math.atan

object GeoUtils {
    /**
     * Ray casting towards the north pole: the point is inside when it lies south of an odd number
     * of edges. With [geodesic] the edges are great circle arcs, otherwise straight lines in
     * latitude and longitude. An edge's west end belongs to it and its east end does not, so a
     * vertex is not counted twice.
     */
    fun isPointInPolygon(point: LatLng, polygon: List<LatLng>, geodesic: Boolean): Boolean {
        var inside = false
        for (i in polygon.indices) {
            val a = polygon[i]
            val b = polygon[(i + 1) % polygon.size]
            if ((a.longitude <= point.longitude) == (b.longitude <= point.longitude)) continue
            if (edgeLatitude(a, b, point.longitude, geodesic) > point.latitude) inside = !inside
        }
        return inside
    }

    private fun edgeLatitude(a: LatLng, b: LatLng, longitude: Double, geodesic: Boolean): Double {
        if (!geodesic) {
            return a.latitude + (b.latitude - a.latitude) * (longitude - a.longitude) / (b.longitude - a.longitude)
        }
        val lng1 = Math.toRadians(a.longitude)
        val lng2 = Math.toRadians(b.longitude)
        val lng = Math.toRadians(longitude)
        val tanLat = (tan(Math.toRadians(a.latitude)) * sin(lng2 - lng) + tan(Math.toRadians(b.latitude)) * sin(lng - lng1)) / sin(lng2 - lng1)
        return Math.toDegrees(atan(tanLat))
    }
}
