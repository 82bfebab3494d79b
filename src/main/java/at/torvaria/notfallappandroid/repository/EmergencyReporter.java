/*
 * Sends an emergency report synchronously to the primary or fallback server of a
 * ServerConfiguration and turns every outcome into a NetworkResponse with a LoadingStatus and, on
 * failure, a LoadingStatus.Error plus an optional EmergencyErrorResponse. The api key from
 * ApiConfiguration is written into the Emergency before the call, and a missing key throws
 * ApiException instead of returning a response. Error bodies are parsed with Gson through
 * EmergencyErrorTypeToken, and their numeric code chooses between ELS_ERROR, INVALIDE_API and
 * FATAL.
 */
package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.api.ApiConfiguration;
import at.torvaria.notfallappandroid.model.ApiServerConfiguration;
import at.torvaria.notfallappandroid.model.Emergency;
import at.torvaria.notfallappandroid.model.EmergencyErrorResponse;
import at.torvaria.notfallappandroid.model.EmergencyResponse;
import at.torvaria.notfallappandroid.model.LoadingStatus;
import at.torvaria.notfallappandroid.model.NetworkResponse;
import at.torvaria.notfallappandroid.model.ServerConfiguration;
import at.torvaria.notfallappandroid.util.GsonConfig;
import at.torvaria.notfallappandroid.util.GsonFactory;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.Objects;

import retrofit2.Response;

/**
 * Sends emergency calls to the servers.
 */
public final class EmergencyReporter {
    /**
     * Status that the body of a 2xx response must carry to count as success.
     */
    private static String successStatus = "success";

    /**
     * Configuration parameters for accessing the leitstelle server.
     */
    private final ApiConfiguration configuration;

    public EmergencyReporter(ApiConfiguration apiConfiguration) {
        this.configuration = apiConfiguration;
    }

    /**
     * Sends the given emergency contents to the given server. If {@code fallback} is {@code true}, the
     * emergency call is sent to the servers alternate address.
     */
    public NetworkResponse<EmergencyResponse> sendEmergency(Emergency emergency, ServerConfiguration config, boolean fallback) {
        // Server support is checked before the api key, so an unsupported server yields
        // NO_SUPPORT_SERVER even when no key is set.
        if (fallback) {
            if (!config.supportsFallbackServer()) {
                return new NetworkResponse<>(null, LoadingStatus.ERROR, LoadingStatus.Error.NO_SUPPORT_SERVER, null);
            }
        } else if (!config.supportsServer()) {
            return new NetworkResponse<>(null, LoadingStatus.ERROR, LoadingStatus.Error.NO_SUPPORT_SERVER, null);
        }

        String apiKey = this.configuration.getApiKey();
        boolean isEmpty = false;
        if (apiKey == null) {
            isEmpty = true;
        } else {
            if (apiKey == null || apiKey.length() == 0) {
                isEmpty = true;
            }
        }
        // A null or empty key throws rather than returning an ERROR response, so callers must
        // catch ApiException.
        if (isEmpty) throw new ApiException("ApiKey ist null or empty");

        String postfix;
        ApiServerConfiguration serverConfig;
        if (fallback) {
            serverConfig = config.getFallbackApiServerConfiguration();
        } else {
            serverConfig = config.getApiServerConfiguration();
        }
        EmergencyApiService api = serverConfig.getApi();
        // A null URL becomes an empty string so the @Url argument is never null; Retrofit resolves
        // this relative path against the service's base address.
        if (serverConfig.getURL() == null) {
            postfix = "";
        } else {
            postfix = serverConfig.getURL();
        }
        emergency.setApiKey(this.configuration.getApiKey());
        Response<EmergencyResponse> response = null;
        try {
            // execute() runs the request synchronously on the calling thread and returns only
            // after the response arrives or an exception is thrown.
            response = api.reportEmergency(emergency, postfix).execute();
        } catch (Exception e) {
            // Exceptions map by type: a socket timeout gives TIMEOUT, Gson parse errors give
            // PARSE, and anything else gives FATAL, each keeping the exception message.
            if (e instanceof SocketTimeoutException) {
                return new NetworkResponse<>(null, LoadingStatus.ERROR, LoadingStatus.Error.TIMEOUT, new EmergencyErrorResponse("TIMEOUT", e.getMessage()));
            } else if ((e instanceof JsonParseException) || (e instanceof JsonSyntaxException)) {
                return new NetworkResponse<>(null, LoadingStatus.ERROR, LoadingStatus.Error.PARSE, new EmergencyErrorResponse("JSON", e.getMessage()));
            } else {
                return new NetworkResponse<>(null, LoadingStatus.ERROR, LoadingStatus.Error.FATAL, new EmergencyErrorResponse("FATAL", e.getMessage()));
            }
        }
        if (response == null)  {
            return new NetworkResponse<>(null, LoadingStatus.ERROR, LoadingStatus.Error.FATAL, new EmergencyErrorResponse("FATAL", "No message given!"));
        }

        // A 2xx response with a null body or a status other than success still ends as FATAL, with
        // no error response attached.
        if (response.isSuccessful()) {
            EmergencyResponse emergencyResponse = response.body();
            if (emergencyResponse != null && Objects.equals(emergencyResponse.getStatus(), successStatus)) {
                return new NetworkResponse<>(emergencyResponse, LoadingStatus.SUCCESS);
            } else {
                return new NetworkResponse<>(null, LoadingStatus.ERROR, LoadingStatus.Error.FATAL, null);
            }
        } else if (response.code() == 429) {
            // HTTP 429 maps to DETECTED_DDOS before any error body is read.
            return new NetworkResponse<>(null, LoadingStatus.ERROR, LoadingStatus.Error.DETECTED_DDOS, null);
        } else if (response.errorBody() != null) {
            Gson gson = GsonFactory.INSTANCE.createGson(GsonConfig.DEFAULT);
            EmergencyErrorResponse errorResponse = null;
            try {
                String json = response.errorBody().string();
                Type type = new EmergencyErrorTypeToken().getType();
                errorResponse = gson.fromJson(json, type);
            } catch (Exception e) {
                // Only Gson parse failures return here; other exceptions, such as one from reading
                // the body, leave errorResponse null, so the flow falls through to FATAL.
                if ((e instanceof JsonParseException) || (e instanceof JsonSyntaxException)) {
                    return new NetworkResponse<>(null, LoadingStatus.ERROR, LoadingStatus.Error.PARSE_ERROR_BODY, null);
                }
            }
            String code = errorResponse != null ? errorResponse.getCode() : null;
            Integer errorCode = null;
            if (code != null) {
                try {
                    // A non-numeric code such as "abc" returns PARSE_ERROR_BODY and still attaches
                    // the parsed error response.
                    errorCode = Integer.parseInt(code);
                } catch (Exception e) {
                    return new NetworkResponse<>(null, LoadingStatus.ERROR, LoadingStatus.Error.PARSE_ERROR_BODY, errorResponse);
                }
            }
            // Example: a body code "3" parses to 3 and matches ELS_ERROR; "1" gives INVALIDE_API;
            // "2" or a missing code gives FATAL. A null errorCode never equals the non-null codes
            // 3 and 1.
            if (Objects.equals(errorCode, LoadingStatus.Error.ELS_ERROR.getCode())) {
                return new NetworkResponse<>(null, LoadingStatus.ERROR, LoadingStatus.Error.ELS_ERROR, errorResponse);
            } else if (Objects.equals(errorCode, LoadingStatus.Error.INVALIDE_API.getCode())) {
                return new NetworkResponse<>(null, LoadingStatus.ERROR, LoadingStatus.Error.INVALIDE_API, errorResponse);
            }
            return new NetworkResponse<>(null, LoadingStatus.ERROR, LoadingStatus.Error.FATAL, errorResponse);
        } else {
            // Reached for a non-2xx, non-429 response without an error body.
            return new NetworkResponse<>(null, LoadingStatus.ERROR, LoadingStatus.Error.FATAL, null);
        }
    }
}
