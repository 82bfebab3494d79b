/*
 * Uploads a position track through TrackUploadRepository and publishes the progress in a
 * MutableLiveData. uploadPosition posts a LOADING response, calls the repository on the caller's
 * thread and then posts and returns the repository's response. Instances come from Factory.create,
 * which builds the API client for the given base URL and sets the repository.
 */
package at.torvaria.notfallappandroid.services.locationsservice;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import at.torvaria.notfallappandroid.api.TrackUploadApiService;
import at.torvaria.notfallappandroid.utils.HttpClientFactory;
import at.torvaria.notfallappandroid.model.LoadingStatus;
import at.torvaria.notfallappandroid.model.NetworkResponse;
import at.torvaria.notfallappandroid.model.PositionTrackUploadDto;
import at.torvaria.notfallappandroid.model.TrackUploadResponse;
import at.torvaria.notfallappandroid.repository.TrackUploadRepository;

public final class TrackUploadViewModel {
    private final MutableLiveData<NetworkResponse<TrackUploadResponse>> uploadResult = new MutableLiveData<>();
    private TrackUploadRepository trackUploadRepository;

    public static final Factory Companion = new Factory();

    /**
     * Both values go through postValue; if the main thread has not run in between, observers see
     * only the final result, not the LOADING state.
     */
    public final NetworkResponse<TrackUploadResponse> uploadPosition(PositionTrackUploadDto positionTrackUploadDto) {
        // only the loading status is given, the other arguments keep their defaults
        uploadResult.postValue(new NetworkResponse(null, LoadingStatus.LOADING));
        NetworkResponse<TrackUploadResponse> result = trackUploadRepository.uploadPosition(positionTrackUploadDto);

        uploadResult.postValue(result);

        return result;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Each call builds a new HTTP client, API service and repository for the given base URL.
         */
        public final TrackUploadViewModel create(String baseUrl, Context context) {
            TrackUploadViewModel viewModel = new TrackUploadViewModel();
                TrackUploadApiService api = TrackUploadApiService.FACTORY.create(HttpClientFactory.Companion.create(), baseUrl);
                viewModel.trackUploadRepository = (new TrackUploadRepository(api));

                return viewModel;

        }


    }
}
