/*
 * Converts Android locations to the app's Location model and tests them against accuracy and age
 * limits.
 */
package at.torvaria.notfallappandroid.util;

import android.os.SystemClock;

import at.torvaria.notfallappandroid.model.Location;

public final class LocationUtilsKt {
    public static final Location toLocation(android.location.Location location) {
        return new Location(location.getAltitude(), location.getLongitude(), location.getAccuracy(), location.getLatitude(), location.getTime());
    }

    public static final boolean isAccuracyWorseThan(android.location.Location location, int maxAccuracy) {
        // A larger accuracy radius counts as worse, so a value equal to the limit passes.
        return location.getAccuracy() > maxAccuracy;
    }

    public static final boolean isOlderThan(android.location.Location location, long maxAgeMs) {
        // Age is measured on the monotonic elapsed-realtime clock, so changes to the wall clock do
        // not affect it; for example, 2000 ms becomes 2,000,000,000 ns.
        return SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos() > maxAgeMs * 1000000L;
    }
}
