/*
 * Builds the EmergencyReporter behind getEmergencyRepository around the cached ApiConfiguration,
 * so this reporter and the PositionValidator from getEmergencyApi both receive the same
 * configuration object.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.repository.EmergencyReporter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmergencyRepositoryProvider extends Lambda<EmergencyReporter> implements Function0<EmergencyReporter> {
    public static final EmergencyRepositoryProvider INSTANCE = new EmergencyRepositoryProvider();

    EmergencyRepositoryProvider() {
        super(0);
    }

    @Override
    public final EmergencyReporter invoke() {
        return new EmergencyReporter(ServiceLocator.INSTANCE.getApiConfiguration());
    }
}
