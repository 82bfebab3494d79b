/*
 * Checks that LatLng normalises its input: the longitude wraps into the half-open range [-180,
 * 180) and the latitude is clamped to [-90, 90]. It also checks that equals and hashCode use the
 * normalised values, so points written differently are equal and hash alike.
 */
package at.torvaria.notfallappandroid.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LatLngTest {
    @Test
    fun longitudeWrapsIntoMinus180To180AndLatitudeClamps() {
        // given lat/lon -> normalised lat/lon
        mapOf(
            (0.0 to 190.0) to (0.0 to -170.0),
            (0.0 to 180.0) to (0.0 to -180.0), // 180 is outside the half-open range
            (0.0 to -180.0) to (0.0 to -180.0),
            (0.0 to -190.0) to (0.0 to 170.0),
            (95.0 to 0.0) to (90.0 to 0.0),
            (-95.0 to 0.0) to (-90.0 to 0.0),
        ).forEach { (given, expected) ->
            val p = LatLng(given.first, given.second)
            // The message is the input pair, so a failure shows which case broke.
            assertEquals("$given", expected, p.latitude to p.longitude)
        }
    }

    @Test
    fun equalsComparesNormalisedValues() {
        // 95 clamps to 90 and 190 wraps to -170, so both points are equal.
        assertEquals(LatLng(95.0, 190.0), LatLng(90.0, -170.0))
        // The hash set lookup passes only if hashCode also uses the normalised values.
        assertTrue(LatLng(0.0, -170.0) in hashSetOf(LatLng(0.0, 190.0)))
        assertNotEquals(LatLng(0.0, 10.0), LatLng(0.0, 11.0))
    }
}
