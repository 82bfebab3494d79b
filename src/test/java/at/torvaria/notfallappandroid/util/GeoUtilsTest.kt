package at.torvaria.notfallappandroid.util

import at.torvaria.notfallappandroid.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test

class GeoUtilsTest {
    private fun p(lat: Double, lon: Double) = LatLng(lat, lon)

    @Test
    fun squareOwnsItsSouthAndWestEdgesButNotItsNorthAndEastOnes() {
        val square = listOf(p(0.0, 0.0), p(0.0, 10.0), p(10.0, 10.0), p(10.0, 0.0))
        mapOf(
            p(5.0, 5.0) to true,
            p(-5.0, 5.0) to false, // south: below both edges
            p(5.0, -1e-9) to false, // just west of the west edge
            p(5.0, 0.0) to true, // on the west edge
            p(5.0, 10.0) to false, // on the east edge
            p(0.0, 5.0) to true, // on the south edge
            p(10.0, 5.0) to false, // on the north edge
            p(0.0, 0.0) to true, // the west end of the south edge
            p(0.0, 10.0) to false, // its east end
        ).forEach { (point, inside) ->
            assertEquals("${point.latitude},${point.longitude}", inside, GeoUtils.isPointInPolygon(point, square, false))
        }
    }

    @Test
    fun geodesicEdgeBulgesTowardsThePole() {
        // the great circle from (60,0) to (60,90) reaches about 67.8 degrees north at 45 east
        val polygon = listOf(p(0.0, 0.0), p(60.0, 0.0), p(60.0, 90.0), p(0.0, 90.0))
        assertEquals(true, GeoUtils.isPointInPolygon(p(62.0, 45.0), polygon, true))
        assertEquals(false, GeoUtils.isPointInPolygon(p(62.0, 45.0), polygon, false))
    }
}
