/*
 * Creates the MedicinalDataStore behind getMedicinalDataDao from the application Context; the same
 * cached store is later handed to MedicinalDataRepository, so both see one object.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.storage.MedicinalDataStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MedicinalDataDaoProvider extends Lambda<MedicinalDataStore> implements Function0<MedicinalDataStore> {
    public static final MedicinalDataDaoProvider INSTANCE = new MedicinalDataDaoProvider();

    MedicinalDataDaoProvider() {
        super(0);
    }

    @Override
    public final MedicinalDataStore invoke() {
        return new MedicinalDataStore(ServiceLocator.INSTANCE.getAppContext());
    }
}
