/*
 * Captures GeoObject as a runtime Type for Gson through TypeToken subclassing.
 */
package at.torvaria.notfallappandroid.device;

import at.torvaria.notfallappandroid.model.GeoObject;

import com.google.gson.reflect.TypeToken;

final class GeoObjectToken extends TypeToken<GeoObject> {
	GeoObjectToken() {
	}
}
