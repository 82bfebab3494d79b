/*
 * Builds the TrackUploadRepository around the API service from getTrackUploadApiService, so its
 * first use also reads the base URL resource and creates that service's HTTP client if not yet
 * done.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.repository.TrackUploadRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TrackUploadRepositoryProvider extends Lambda<TrackUploadRepository> implements Function0<TrackUploadRepository> {
    public static final TrackUploadRepositoryProvider INSTANCE = new TrackUploadRepositoryProvider();

    TrackUploadRepositoryProvider() {
        super(0);
    }

    @Override
    public final TrackUploadRepository invoke() {
        return new TrackUploadRepository(ServiceLocator.INSTANCE.getTrackUploadApiService());
    }
}
