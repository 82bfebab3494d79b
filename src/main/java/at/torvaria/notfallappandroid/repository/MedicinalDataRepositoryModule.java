/*
 * Companion returns the MedicinalDataRepository held by ServiceLocator; the module argument is not
 * read, so each call gives whatever instance ServiceLocator supplies.
 */
package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.di.ServiceLocator;

@SuppressWarnings("unused")
public interface MedicinalDataRepositoryModule {
    public final class Companion {
        /**
         * Creates the {@link MedicinalDataRepository}.
         */
        public static MedicinalDataRepository createMedicinalDataRepository(MedicinalDataRepositoryModule self) {
            return ServiceLocator.INSTANCE.getMedicinalDataRepository();
        }
    }
}
