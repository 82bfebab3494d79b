package at.torvaria.notfallappandroid.gms;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import at.torvaria.notfallappandroid.platform.location.api.FusedLocationClient;
import at.torvaria.notfallappandroid.platform.location.api.LocationCallback;
import at.torvaria.notfallappandroid.platform.location.api.LocationRequest;
import at.torvaria.notfallappandroid.platform.location.api.LocationResult;
import at.torvaria.notfallappandroid.platform.location.transforms.IdentityLocationTransform;
import at.torvaria.notfallappandroid.platform.location.transforms.NullTransform;
import at.torvaria.notfallappandroid.platform.location.transforms.TransformBase;
import at.torvaria.notfallappandroid.tasks.Task;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;

final class GmsFusedClient implements FusedLocationClient {

    /**
     * App callback to the Play services callback registered for it. Static because LocationApi
     * hands out a new client per call, and a callback requested through one client may be removed
     * through another. Guarded by itself.
     */
    private static final Map<LocationCallback, ForwardingCallback> CALLBACKS = new HashMap<>();

    @NotNull
    private final FusedLocationProviderClient client;

    GmsFusedClient(@NotNull Context context) {
        this.client = LocationServices.getFusedLocationProviderClient(context);
    }

    @NotNull
    @Override
    @SuppressWarnings({"MissingPermission", "unchecked"})
    public Task<Location> getLastLocation() {
        // IdentityLocationTransform extends the raw TransformBase, hence the unchecked conversion.
        TransformBase<Location, Location> transform = IdentityLocationTransform.getInstance();
        return new GmsTask<>(client.getLastLocation(), transform);
    }

    @NotNull
    @Override
    @SuppressWarnings("MissingPermission")
    public Task<Void> requestLocationUpdates(@NotNull LocationRequest locationRequest,
                                             @NotNull LocationCallback locationCallback,
                                             @Nullable Looper looper) {
        ForwardingCallback forwarding;
        synchronized (CALLBACKS) {
            // Reusing the registered wrapper lets Play services replace the earlier request
            // instead of adding a second one for the same app callback.
            forwarding = CALLBACKS.get(locationCallback);
            if (forwarding == null) {
                forwarding = new ForwardingCallback(locationCallback);
                CALLBACKS.put(locationCallback, forwarding);
            }
        }
        // A null looper is handled by Play services (it falls back to the calling thread's).
        return new GmsTask<>(client.requestLocationUpdates(
                GmsLocationRequest.unwrap(locationRequest), forwarding, looper),
                NullTransform.getInstance());
    }

    @NotNull
    @Override
    public Task<Void> removeLocationUpdates(@NotNull LocationCallback callback) {
        ForwardingCallback forwarding;
        synchronized (CALLBACKS) {
            forwarding = CALLBACKS.remove(callback);
        }
        if (forwarding == null) {
            // Never requested: a fresh wrapper is unknown to Play services, which then answers as
            // it does for any unregistered callback.
            forwarding = new ForwardingCallback(callback);
        }
        return new GmsTask<>(client.removeLocationUpdates(forwarding), NullTransform.getInstance());
    }

    private static final class ForwardingCallback extends com.google.android.gms.location.LocationCallback {

        @NotNull
        private final LocationCallback callback;

        ForwardingCallback(@NotNull LocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationResult(@NotNull com.google.android.gms.location.LocationResult result) {
            callback.onLocationResult(new GmsLocationResult(result));
        }
    }

    private static final class GmsLocationResult implements LocationResult {

        @NotNull
        private final com.google.android.gms.location.LocationResult result;

        GmsLocationResult(@NotNull com.google.android.gms.location.LocationResult result) {
            this.result = result;
        }

        @NotNull
        @Override
        public Location getLastLocation() {
            // Play services delivers only non-empty results, so the last location is present.
            return result.getLastLocation();
        }
    }
}
