/*
 * Gson type token for EmergencyErrorResponse, supplying the Type when EmergencyReporter
 * deserializes error bodies.
 */
package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.model.EmergencyErrorResponse;

import com.google.gson.reflect.TypeToken;

public final class EmergencyErrorTypeToken extends TypeToken<EmergencyErrorResponse> {
    EmergencyErrorTypeToken() {
    }
}
