package at.torvaria.notfallappandroid.gms;

import android.content.Context;

import at.torvaria.notfallappandroid.platform.location.LocationClients;
import at.torvaria.notfallappandroid.platform.location.api.FusedLocationClient;
import at.torvaria.notfallappandroid.platform.location.api.LocationRequest;
import at.torvaria.notfallappandroid.platform.location.api.LocationSettingsBuilder;
import at.torvaria.notfallappandroid.platform.location.api.LocationSettingsRequest;
import at.torvaria.notfallappandroid.platform.location.api.LocationSettingsResult;
import at.torvaria.notfallappandroid.platform.location.api.SettingsClient;
import at.torvaria.notfallappandroid.platform.location.transforms.TransformBase;
import at.torvaria.notfallappandroid.tasks.Task;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Location clients backed by Google Play services' fused location API.
 */
public final class GmsClientsProvider {

    public static final GmsClientsProvider INSTANCE = new GmsClientsProvider();

    private GmsClientsProvider() {
    }

    /**
     * Touches no Play services API: the clients are built on request, and when Play services is
     * missing their calls fail through the returned tasks.
     */
    @NotNull
    public LocationClients createClients(@NotNull Context context) {
        return new GmsLocationClients();
    }

    private static final class GmsLocationClients implements LocationClients {

        @Override
        public LocationRequest createLocationRequest() {
            return new GmsLocationRequest();
        }

        @Override
        public SettingsClient createSettingsClient(@NotNull Context context) {
            return new GmsSettingsClient(context);
        }

        @Override
        public FusedLocationClient createFusedClient(@NotNull Context context) {
            return new GmsFusedClient(context);
        }

        @Override
        public LocationSettingsBuilder createSettingsRequestBuilder() {
            return new GmsSettingsBuilder();
        }
    }

    private static final class GmsSettingsClient implements SettingsClient {

        @NotNull
        private final com.google.android.gms.location.SettingsClient client;

        GmsSettingsClient(@NotNull Context context) {
            this.client = LocationServices.getSettingsClient(context);
        }

        @NotNull
        @Override
        public Task<LocationSettingsResult> checkLocationSettings(@NotNull LocationSettingsRequest locationSettingsRequest) {
            // Only requests built by GmsSettingsBuilder are accepted; others fail the cast.
            return new GmsTask<>(
                    client.checkLocationSettings(((GmsSettingsRequest) locationSettingsRequest).request),
                    SettingsResultTransform.INSTANCE);
        }
    }

    private static final class GmsSettingsBuilder implements LocationSettingsBuilder {

        @NotNull
        private final com.google.android.gms.location.LocationSettingsRequest.Builder builder =
                new com.google.android.gms.location.LocationSettingsRequest.Builder();

        @NotNull
        @Override
        public LocationSettingsBuilder addLocationRequest(@NotNull LocationRequest request) {
            builder.addLocationRequest(GmsLocationRequest.unwrap(request));
            return this;
        }

        @NotNull
        @Override
        public LocationSettingsRequest build() {
            return new GmsSettingsRequest(builder.build());
        }
    }

    private static final class GmsSettingsRequest implements LocationSettingsRequest {

        @NotNull
        final com.google.android.gms.location.LocationSettingsRequest request;

        GmsSettingsRequest(@NotNull com.google.android.gms.location.LocationSettingsRequest request) {
            this.request = request;
        }
    }

    private static final class GmsSettingsResult implements LocationSettingsResult {

        /** Kept although no caller reads it, so the result still refers to what it wraps. */
        @NotNull
        private final LocationSettingsResponse response;

        GmsSettingsResult(@NotNull LocationSettingsResponse response) {
            this.response = response;
        }
    }

    private static final class SettingsResultTransform
            extends TransformBase<LocationSettingsResponse, LocationSettingsResult> {

        static final SettingsResultTransform INSTANCE = new SettingsResultTransform();

        private SettingsResultTransform() {
        }

        @Nullable
        @Override
        public LocationSettingsResult transform(@Nullable LocationSettingsResponse rawResult) {
            return rawResult != null ? new GmsSettingsResult(rawResult) : null;
        }
    }
}
