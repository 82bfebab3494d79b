/*
 * Performs synchronous track-upload calls and turns each outcome into a NetworkResponse carrying
 * data, a LoadingStatus and, on failure, a LoadingStatus.Error plus an optional
 * EmergencyErrorResponse. The three call methods run the Retrofit call and hand the Response to
 * parseResponse. They classify any thrown exception themselves as TIMEOUT, PARSE or FATAL.
 * parseResponse is also public and works on its own. It sorts HTTP results into success, rate
 * limiting, or an error decoded from the JSON error body.
 */
package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.api.TrackUploadApiService;
import at.torvaria.notfallappandroid.util.GsonConfig;
import at.torvaria.notfallappandroid.util.GsonFactory;
import at.torvaria.notfallappandroid.model.EmergencyErrorResponse;
import at.torvaria.notfallappandroid.model.LoadingStatus;
import at.torvaria.notfallappandroid.model.NetworkResponse;
import at.torvaria.notfallappandroid.model.PositionTrackUploadDto;
import at.torvaria.notfallappandroid.model.StartTrackBody;
import at.torvaria.notfallappandroid.model.StopTrackBody;
import at.torvaria.notfallappandroid.model.TrackUploadResponse;

import com.github.salomonbrys.kotson.GsonBuilderKt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import retrofit2.Response;

/**
 * Holds no state besides the API service, so one instance can serve all three calls.
 */
public final class TrackUploadRepository {
   private final TrackUploadApiService apiService;

   /**
    * Every call goes through Retrofit's execute(), which blocks the calling thread until the
    * server answers or the call fails.
    */
   public TrackUploadRepository (TrackUploadApiService trackUploadApi){
      this.apiService = trackUploadApi;
   }

   /**
    * Sends one live position. The result is whatever parseResponse derives from the HTTP response,
    * or an error built from the exception.
    */
   public final NetworkResponse<TrackUploadResponse> uploadPosition (PositionTrackUploadDto trackUploadDto){
      try {
         return this.parseResponse(this.apiService.addLivePos(trackUploadDto).execute());
      } catch (Exception exception){
         // Checked first because a socket timeout is an I/O failure that would otherwise fall into
         // the FATAL branch below.
         if(exception instanceof SocketTimeoutException) {
            LoadingStatus.Error error = LoadingStatus.Error.TIMEOUT;
            EmergencyErrorResponse errorResponse = new EmergencyErrorResponse("TIMEOUT", exception.getMessage());
            return new NetworkResponse<>(null, LoadingStatus.ERROR, error, errorResponse);
         }

         // Anything that is not a Gson parse exception, such as a connection error, becomes FATAL
         // with the exception message kept in the error response.
         if(!(exception instanceof JsonParseException) && !(exception instanceof JsonSyntaxException)) {
            LoadingStatus.Error error = LoadingStatus.Error.FATAL;
            EmergencyErrorResponse errorResponse = new EmergencyErrorResponse("FATAL", exception.getMessage());
            return new NetworkResponse<>(null, LoadingStatus.ERROR, error, errorResponse);
         }

         // Only Gson parse failures reach this point. They are reported as PARSE with the code
         // string "JSON".
         LoadingStatus.Error error = LoadingStatus.Error.PARSE;
         EmergencyErrorResponse errorResponse = new EmergencyErrorResponse("JSON", exception.getMessage());
         return new NetworkResponse<>(null, LoadingStatus.ERROR, error, errorResponse);
      }
   }


   /**
    * Same flow and exception mapping as uploadPosition, but for the start-track request.
    */
   public final NetworkResponse<TrackUploadResponse> startTrack (StartTrackBody startTrackBody){
      try {
         return this.parseResponse(this.apiService.startTrack(startTrackBody).execute());
      } catch (Exception exception){
         if(exception instanceof SocketTimeoutException) {
            LoadingStatus.Error error = LoadingStatus.Error.TIMEOUT;
            EmergencyErrorResponse errorResponse = new EmergencyErrorResponse("TIMEOUT", exception.getMessage());
            return new NetworkResponse<>(null, LoadingStatus.ERROR, error, errorResponse);
         }

         if(!(exception instanceof JsonParseException) && !(exception instanceof JsonSyntaxException)) {
            LoadingStatus.Error error = LoadingStatus.Error.FATAL;
            EmergencyErrorResponse errorResponse = new EmergencyErrorResponse("FATAL", exception.getMessage());
            return new NetworkResponse<>(null, LoadingStatus.ERROR, error, errorResponse);
         }

         LoadingStatus.Error error = LoadingStatus.Error.PARSE;
         EmergencyErrorResponse errorResponse = new EmergencyErrorResponse("JSON", exception.getMessage());
         return new NetworkResponse<>(null, LoadingStatus.ERROR, error, errorResponse);
      }
   }

   /**
    * Same flow and exception mapping as uploadPosition, but for the stop-track request.
    */
   public final NetworkResponse<TrackUploadResponse> stopTrack (StopTrackBody stopTrackBody){
      try {
         return this.parseResponse(this.apiService.stopTrack(stopTrackBody).execute());
      } catch (Exception exception){
         if(exception instanceof SocketTimeoutException) {
            LoadingStatus.Error error = LoadingStatus.Error.TIMEOUT;
            EmergencyErrorResponse errorResponse = new EmergencyErrorResponse("TIMEOUT", exception.getMessage());
            return new NetworkResponse<>(null, LoadingStatus.ERROR, error, errorResponse);
         }

         if(!(exception instanceof JsonParseException) && !(exception instanceof JsonSyntaxException)) {
            LoadingStatus.Error error = LoadingStatus.Error.FATAL;
            EmergencyErrorResponse errorResponse = new EmergencyErrorResponse("FATAL", exception.getMessage());
            return new NetworkResponse<>(null, LoadingStatus.ERROR, error, errorResponse);
         }

         LoadingStatus.Error error = LoadingStatus.Error.PARSE;
         EmergencyErrorResponse errorResponse = new EmergencyErrorResponse("JSON", exception.getMessage());
         return new NetworkResponse<>(null, LoadingStatus.ERROR, error, errorResponse);
      }
   }

   /**
    * Maps an HTTP response to a NetworkResponse. Only a 2xx response with a non-null body yields
    * SUCCESS, and every other path returns ERROR with data set to null.
    */
   public final NetworkResponse<TrackUploadResponse> parseResponse (Response<TrackUploadResponse> response){
      // A null response gives FATAL with a fixed message, so callers always receive an
      // EmergencyErrorResponse in this case.
      if(response == null) {
         LoadingStatus.Error error = LoadingStatus.Error.FATAL;
         EmergencyErrorResponse errorResponse = new EmergencyErrorResponse("FATAL", "No message given!");
         return new NetworkResponse<>(null, LoadingStatus.ERROR, error, errorResponse);
      } else {
         if(response.isSuccessful()) {
            TrackUploadResponse responseBody = response.body();
            // A successful status with an empty body is still treated as FATAL, and no error
            // response is attached.
            return responseBody == null?new NetworkResponse<>(null, LoadingStatus.ERROR, LoadingStatus.Error.FATAL, null):new NetworkResponse<>(responseBody, LoadingStatus.SUCCESS);
         } else {
            // HTTP 429: too many requests
            if(response.code() == 429) {
               // Status 429 is reported as DETECTED_DDOS without reading the error body.
               LoadingStatus.Error error = LoadingStatus.Error.DETECTED_DDOS;
               return new NetworkResponse<>(null, LoadingStatus.ERROR, error, null);
            } else {
               // Every non-2xx status other than 429 reaches this point, and its error body is
               // decoded below.
               ResponseBody errorBody = response.errorBody();
               if(errorBody != null) {
                  Gson gson = GsonFactory.INSTANCE.createGson(GsonConfig.DEFAULT);
                  Integer errorCode = null;
                  EmergencyErrorResponse errorResponse;
                  try {
                     // string() reads the whole error body, so it can be consumed only this once.
                     String json = errorBody.string();
                     // resolve the plain type of the error response before parsing
                     Type typeFromTypeToken = (new ErrorResponseTypeToken()).getType();
                     if(typeFromTypeToken instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType)typeFromTypeToken)) {
                        typeFromTypeToken = ((ParameterizedType)typeFromTypeToken).getRawType();
                     } else {
                        typeFromTypeToken = GsonBuilderKt.removeTypeWildcards(typeFromTypeToken);
                     }

                     // Deserialises the error JSON into EmergencyErrorResponse using the default
                     // Gson configuration from GsonFactory.
                     errorResponse = gson.<EmergencyErrorResponse>fromJson(json, typeFromTypeToken);
                  } catch (Exception parseException) {
                     // Malformed error JSON returns PARSE_ERROR_BODY right away. Other exceptions,
                     // such as a failure to read the body, leave errorResponse null and continue,
                     // so no code is parsed.
                     if(parseException instanceof JsonParseException || parseException instanceof JsonSyntaxException) {
                        LoadingStatus.Error error = LoadingStatus.Error.PARSE_ERROR_BODY;
                        return new NetworkResponse<>(null, LoadingStatus.ERROR, error, null);
                     }
                     errorResponse = null;
                  }

                  String code;
                  if(errorResponse != null) {
                     code = errorResponse.getCode();
                  } else {
                     code = null;
                  }

                  // The server's code arrives as a string. For example, "42" becomes 42. A
                  // non-numeric code such as "abc" makes parseInt throw, and the result is
                  // PARSE_ERROR_BODY with the decoded response still attached.
                  if(code != null) {
                     try {
                        errorCode = Integer.parseInt(code);
                     } catch (Exception numberException) {
                        LoadingStatus.Error error = LoadingStatus.Error.PARSE_ERROR_BODY;
                        return new NetworkResponse<>(null, LoadingStatus.ERROR, error, errorResponse);
                     }
                  }

                  // Intrinsics.areEqual accepts a null errorCode, so a body without a code needs
                  // no separate check here.
                  if(Intrinsics.areEqual(errorCode, LoadingStatus.Error.ELS_ERROR.getCode())) {
                     LoadingStatus.Error error = LoadingStatus.Error.ELS_ERROR;
                     return new NetworkResponse<>(null, LoadingStatus.ERROR, error, errorResponse);
                  }

                  if(Intrinsics.areEqual(errorCode, LoadingStatus.Error.INVALIDE_API.getCode())) {
                     LoadingStatus.Error error = LoadingStatus.Error.INVALIDE_API;
                     return new NetworkResponse<>(null, LoadingStatus.ERROR, error, errorResponse);
                  }

                  // Any code that matches neither known error falls back to FATAL, keeping the
                  // decoded response for the caller.
                  LoadingStatus.Error error = LoadingStatus.Error.FATAL;
                  return new NetworkResponse<>(null, LoadingStatus.ERROR, error, errorResponse);
               } else {
                  // A non-2xx response with no error body is FATAL and carries no error response.
                  LoadingStatus.Error error = LoadingStatus.Error.FATAL;
                  return new NetworkResponse<>(null, LoadingStatus.ERROR, error, null);
               }
            }
         }
      }
   }
}
