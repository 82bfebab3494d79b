package at.torvaria.notfallappandroid.util

import at.torvaria.notfallappandroid.model.GeoObject
import at.torvaria.notfallappandroid.model.LatLng
import at.torvaria.notfallappandroid.model.Polygon
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer

enum class GsonConfig {
    /** The API bodies, field for field. */
    DEFAULT,

    /** The region files: a GeoJSON geometry read into a [GeoObject]. */
    GEO_OBJECT
}

object GsonFactory {
    fun createGson(config: GsonConfig): Gson = when (config) {
        GsonConfig.DEFAULT -> Gson()
        GsonConfig.GEO_OBJECT -> GsonBuilder().registerTypeAdapter(GeoObject::class.java, geoObjectReader).create()
    }

    /**
     * Reads a Polygon's outer ring; other geometry types give null. GeoJSON writes longitude
     * before latitude.
     */
    private val geoObjectReader = JsonDeserializer<GeoObject?> { json, _, _ ->
        val geometry = json.asJsonObject
        if (geometry.get("type")?.asString != "Polygon") return@JsonDeserializer null
        val ring = geometry.getAsJsonArray("coordinates")[0].asJsonArray
        Polygon(ring.map { LatLng(it.asJsonArray[1].asDouble, it.asJsonArray[0].asDouble) })
    }
}
