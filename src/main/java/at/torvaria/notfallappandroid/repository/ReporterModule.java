/*
 * Supplies an EmergencyReporter to implementers through the default getRepository, which goes
 * through Companion to the emergency repository held by ServiceLocator; the module argument is not
 * read.
 */
package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.di.ServiceLocator;

@SuppressWarnings("unused")
public interface ReporterModule {

    default EmergencyReporter getRepository() {
        return Companion.createReporter(this);
    }
    public final class Companion {
        /**
         * Creates the {@link EmergencyReporter}.
         */
        public static EmergencyReporter createReporter(ReporterModule self) {
            return ServiceLocator.INSTANCE.getEmergencyRepository();
        }
    }
}
