/*
 * Builds the MedicinalDataRepository around the MedicinalDataStore from getMedicinalDataDao, so
 * the repository and any direct caller of getMedicinalDataDao work against one shared store
 * object.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.repository.MedicinalDataRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MedicinalDataRepositoryProvider extends Lambda<MedicinalDataRepository> implements Function0<MedicinalDataRepository> {
    public static final MedicinalDataRepositoryProvider INSTANCE = new MedicinalDataRepositoryProvider();

    MedicinalDataRepositoryProvider() {
        super(0);
    }

    @Override
    public final MedicinalDataRepository invoke() {
        return new MedicinalDataRepository(ServiceLocator.INSTANCE.getMedicinalDataDao());
    }
}
