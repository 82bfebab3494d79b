/*
 * Wraps EmergencyErrorResponse in a Gson TypeToken so its Type can be read at runtime.
 */
package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.model.EmergencyErrorResponse;

import com.google.gson.reflect.TypeToken;

public final class ErrorResponseTypeToken extends TypeToken<EmergencyErrorResponse> {
   ErrorResponseTypeToken() {
   }
}
