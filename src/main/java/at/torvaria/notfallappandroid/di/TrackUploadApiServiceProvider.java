/*
 * Builds the TrackUploadApiService through its FACTORY from a client made by HttpClientFactory and
 * the check-in server base URL string resource read from the application Context.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.api.TrackUploadApiService;
import at.torvaria.notfallappandroid.utils.HttpClientFactory;
import at.tirol_notfall.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

final class TrackUploadApiServiceProvider extends Lambda<TrackUploadApiService> implements Function0<TrackUploadApiService> {
    public static final TrackUploadApiServiceProvider INSTANCE = new TrackUploadApiServiceProvider();

    TrackUploadApiServiceProvider() {
        super(0);
    }

    @Override
    public final TrackUploadApiService invoke() {
        TrackUploadApiService.Factory factory = TrackUploadApiService.FACTORY;
        // Calls HttpClientFactory directly rather than ServiceLocator.getOkHttpClient, so this
        // service does not go through the client cached there.
        OkHttpClient client = HttpClientFactory.Companion.create();
        String baseUrl = ServiceLocator.INSTANCE.getAppContext().getString(R.string.baseurl_checkInServer);
        Intrinsics.checkExpressionValueIsNotNull(baseUrl, "context.getString(R.string.baseurl_checkInServer)");
        return factory.create(client, baseUrl);
    }
}
