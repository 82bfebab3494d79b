/*
 * Location request whose setters return a LocationRequest for chaining; LocationService sets
 * interval, fastest interval and priority before embedding it in a settings request.
 */
package at.torvaria.notfallappandroid.platform.location.api;

import org.jetbrains.annotations.NotNull;

public interface LocationRequest {

    @NotNull
    LocationRequest setInterval(long interval);

    @NotNull
    LocationRequest setFastestInterval(long fastestInterval);

    @NotNull
    LocationRequest setPriority(int priority);

    @NotNull
    LocationRequest setSmallestDisplacement(float smallestDisplacement);

    final class Holder {
        static final Holder INSTANCE = new Holder();

        private Holder() {
        }
    }
}
