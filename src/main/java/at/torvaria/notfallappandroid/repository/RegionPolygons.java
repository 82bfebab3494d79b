package at.torvaria.notfallappandroid.repository;

import android.content.Context;

import at.torvaria.notfallappandroid.device.AssetReader;
import at.torvaria.notfallappandroid.model.GeoObject;
import at.torvaria.notfallappandroid.model.Polygon;

/**
 * Manages loading of the {@link Polygon} objects for the regions.
 */
public final class RegionPolygons {
    private Polygon tirolPolygon;
    private Polygon suedtirolPolygon;
    private Polygon bayernPolygon;

    public final Polygon getBayernPolygon() {
        return this.bayernPolygon;
    }

    public final Polygon getSuedtirolPolygon() {
        return this.suedtirolPolygon;
    }

    public final Polygon getTirolPolygon() {
        return this.tirolPolygon;
    }

    /**
     * @param ctx         context
     * @param fileService file service
     */
    public RegionPolygons(Context ctx, AssetReader fileService) {
        // fileService must be assigned before the loadPolygon calls below, even though the field
        // is declared after the constructor.
        this.fileService = fileService;
        this.tirolPolygon = loadPolygon("tirol");
        this.suedtirolPolygon = loadPolygon("suedtirol");
        this.bayernPolygon = loadPolygon("bayern");
    }

    private final AssetReader fileService;

    /**
     * Converts the file with the given {@code fileName} to a {@link Polygon} object.
     *
     * @return polygon, or {@code null} if the file holds no polygon
     */
    private final Polygon loadPolygon(String fileName) {
        // Anything that is not a Polygon, including null, yields null, so each polygon getter may
        // return null.
        GeoObject geoObject = fileService.readGeoObject(fileName);
        Polygon polygon = null;
        if (geoObject instanceof Polygon) {
            polygon = (Polygon) geoObject;
        }
        return polygon;
    }
}
