/*
 * Declares three tracking endpoints as a Retrofit interface (start, add position, stop), and each
 * one posts a JSON body and returns a call for a TrackUploadResponse. The nested Factory builds
 * the implementation on a given OkHttpClient and base URL, converting bodies with a Gson set up
 * from GsonConfig.DEFAULT.
 */
package at.torvaria.notfallappandroid.api;

import at.torvaria.notfallappandroid.model.PositionTrackUploadDto;
import at.torvaria.notfallappandroid.model.StartTrackBody;
import at.torvaria.notfallappandroid.model.StopTrackBody;
import at.torvaria.notfallappandroid.model.TrackUploadResponse;
import at.torvaria.notfallappandroid.util.GsonConfig;
import at.torvaria.notfallappandroid.util.GsonFactory;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrackUploadApiService {
    Factory FACTORY = Factory.INSTANCE;

    /**
     * The paths are relative, so they resolve against the base URL passed to Factory.create.
     */
    @POST("api/tracking/start")
    Call<TrackUploadResponse> startTrack(@Body StartTrackBody model);

    @POST("api/tracking/addPosition")
    Call<TrackUploadResponse> addLivePos(@Body PositionTrackUploadDto model);

    @POST("api/tracking/stop")
    Call<TrackUploadResponse> stopTrack(@Body StopTrackBody model);

    // Builds the Retrofit backed implementation of this service
    final class Factory {
        /**
         * The single shared factory, also reachable as FACTORY on the interface.
         */
        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        public final TrackUploadApiService create(OkHttpClient httpClient, String baseUrl) {

            // Retrofit's build throws if baseUrl does not end in a slash, and each call builds a
            // new Retrofit and a new service object.
            return new Retrofit.Builder().client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.INSTANCE.createGson(GsonConfig.DEFAULT)))
                    .baseUrl(baseUrl)
                    .build()
                    .create(TrackUploadApiService.class);
        }


    }
}
