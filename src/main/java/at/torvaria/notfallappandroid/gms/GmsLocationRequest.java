package at.torvaria.notfallappandroid.gms;

import at.torvaria.notfallappandroid.platform.location.api.LocationRequest;

import org.jetbrains.annotations.NotNull;

/**
 * Uses the deprecated mutable request of 21.0.1: its setters match LocationRequest one to one
 * and change the request in place, so later setter calls reach every user of the same object.
 */
@SuppressWarnings("deprecation")
final class GmsLocationRequest implements LocationRequest {

    @NotNull
    private final com.google.android.gms.location.LocationRequest request =
            com.google.android.gms.location.LocationRequest.create();

    /**
     * Requests from another platform are not accepted; the cast fails with ClassCastException.
     */
    @NotNull
    static com.google.android.gms.location.LocationRequest unwrap(@NotNull LocationRequest request) {
        return ((GmsLocationRequest) request).request;
    }

    @NotNull
    @Override
    public LocationRequest setInterval(long interval) {
        request.setInterval(interval);
        return this;
    }

    @NotNull
    @Override
    public LocationRequest setFastestInterval(long fastestInterval) {
        request.setFastestInterval(fastestInterval);
        return this;
    }

    @NotNull
    @Override
    public LocationRequest setPriority(int priority) {
        request.setPriority(priority);
        return this;
    }

    @NotNull
    @Override
    public LocationRequest setSmallestDisplacement(float smallestDisplacement) {
        request.setSmallestDisplacement(smallestDisplacement);
        return this;
    }
}
