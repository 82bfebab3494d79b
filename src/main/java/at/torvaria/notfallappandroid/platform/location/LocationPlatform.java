/*
 * Holds the process-wide location platform that LocationApi draws its clients from. initPlatform
 * builds a GmsPlatform and stores it, throwing IllegalStateException if none can be built.
 * getPlatform returns it, or null before initialization. Both methods are synchronized on the
 * companion, so an init and a read never interleave.
 */
package at.torvaria.notfallappandroid.platform.location;

import android.content.Context;

import at.torvaria.notfallappandroid.gms.GmsClientsProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LocationPlatform {

    private static LocationPlatform instance;

    public static final Companion Companion = new Companion();

    private static final class GmsPlatform extends LocationPlatform {

        /**
         * Static, so each createPlatform call overwrites the clients shared by every GmsPlatform
         * instance.
         */
        private static LocationClients clients;

        public static final GmsPlatform.Companion Companion = new GmsPlatform.Companion();

        public static final class Companion {

            @Nullable
            public final GmsPlatform createPlatform(@NotNull Context context) {
                try {
                    // An exception or a null from the provider makes the platform unavailable,
                    // which findPlatform turns into IllegalStateException.
                    clients = GmsClientsProvider.INSTANCE.createClients(context);
                    return clients != null ? new GmsPlatform() : null;
                } catch (Exception e) {
                    return null;
                }
            }

            private Companion() {
            }
        }

        @NotNull
        @Override
        public LocationClients getClients() {
            if (clients == null) throw new NullPointerException();
            return clients;
        }
    }

    public static final class Companion {
        /**
         * Calling it again replaces the stored platform with a freshly created one.
         */
        public final synchronized void initPlatform(@NotNull Context context) {
            LocationPlatform.instance = findPlatform(context);
        }

        @Nullable
        public final synchronized LocationPlatform getPlatform() {
            return instance;
        }

        @NotNull
        private final LocationPlatform findPlatform(@NotNull Context context) {
            LocationPlatform platform = GmsPlatform.Companion.createPlatform(context);
            if (platform == null) {
                throw new IllegalStateException("Can't find supported platform, make sure to include one of the next artifacts: ':location-google'");
            } else {
                return platform;
            }
        }

        private Companion() {}
    }

    @NotNull
    public abstract LocationClients getClients();
}
