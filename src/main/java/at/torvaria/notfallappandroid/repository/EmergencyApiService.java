package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.model.Emergency;
import at.torvaria.notfallappandroid.model.EmergencyResponse;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface EmergencyApiService {
    @POST()
    Call<EmergencyResponse> reportEmergency(@Body Emergency emergency, @Url String url);

    /**
     * Contains a static function for creating the {@link EmergencyApiService}.
     */
    @SuppressWarnings("unused")
    final class Companion {
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Creates the {@link EmergencyApiService}.
         *
         * @param httpClient       http client
         * @param baseUrl          base url
         * @param converterFactory factory to convert and observe data changes
         * @return Instance of {@link EmergencyApiService}
         */
        public final EmergencyApiService createService(OkHttpClient httpClient, String baseUrl, Converter.Factory converterFactory) {
            // Retrofit rejects a base URL that does not end with '/', so build() throws for such a
            // baseUrl.
            return new Retrofit.Builder()
                    .client(httpClient)
                    .addConverterFactory(converterFactory)
                    .baseUrl(baseUrl)
                    .build()
                    .create(EmergencyApiService.class);
        }

        /**
         * See {@link #createService(OkHttpClient, String, Converter.Factory)}.
         */
        public static EmergencyApiService createService(Companion self,
                                                        OkHttpClient httpClient,
                                                        String baseUrl,
                                                        Converter.Factory converterFactory,
                                                        int any,
                                                        Object null_object) {
            // bit 4 set: use the default Gson converter
            if ((any & 4) != 0) {
                converterFactory = GsonConverterFactory.create();
            }
            // When bit 4 is set, any converterFactory passed in is replaced, so callers passing 4
            // always get Gson. null_object is not used.
            return self.createService(httpClient, baseUrl, converterFactory);
        }
    }
}
