/*
 * Creates the shared OkHttpClient through HttpClientFactory; ServiceLocator caches it and hands it
 * to ServerConfigurations, while TrackUploadApiServiceProvider calls the factory itself instead.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.utils.HttpClientFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

final class OkHttpClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final OkHttpClientProvider INSTANCE = new OkHttpClientProvider();

    OkHttpClientProvider() {
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        return HttpClientFactory.Companion.create();
    }
}
