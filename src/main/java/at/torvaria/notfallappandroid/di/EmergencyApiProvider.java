/*
 * Creates the PositionValidator returned by getEmergencyApi through its factory, handing it the
 * ApiConfiguration cached by ServiceLocator, which is created first if no call has needed it yet.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.api.PositionValidator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmergencyApiProvider extends Lambda<PositionValidator> implements Function0<PositionValidator> {
    public static final EmergencyApiProvider INSTANCE = new EmergencyApiProvider();

    EmergencyApiProvider() {
        super(0);
    }

    @Override
    public final PositionValidator invoke() {
        return PositionValidator.factory.create(ServiceLocator.INSTANCE.getApiConfiguration());
    }
}
