package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.storage.MedicinalDataStore;
import at.torvaria.notfallappandroid.model.MedicinalData;

/**
 * Repository for medicinal data object and the related live data.
 */
public final class MedicinalDataRepository {
    private final MedicinalDataStore dao;

    private final androidx.lifecycle.MutableLiveData<MedicinalData> medicinalDataLiveData = new androidx.lifecycle.MutableLiveData<>();

    public final androidx.lifecycle.MutableLiveData<MedicinalData> getMedicinalDataLiveData() {
        return this.medicinalDataLiveData;
    }

    public MedicinalDataRepository(MedicinalDataStore dao) {
        this.dao = dao;
    }

    /**
     * Saves the given medicinal data object to the store and notifies its livedata.
     */
    public final void saveMedicinalData(MedicinalData content) {
        // Saved as a one-element array. loadMedicinalData uses only the first element the store
        // returns.
        dao.saveMedicinalData(new MedicinalData[]{content});
        this.medicinalDataLiveData.setValue(content);
    }

    /**
     * Loads the medicinal data object from the store and notifies its livedata.
     */
    public final MedicinalData loadMedicinalData() {
        // A null or empty result returns null and skips setValue, so the live data keeps its
        // previous value.
        MedicinalData[] medicinalData = dao.loadMedicinalData();
        MedicinalData result = null;
        if (medicinalData != null) {
            if (medicinalData.length > 0) {
                this.medicinalDataLiveData.setValue(medicinalData[0]);
                result = medicinalData[0];
            }
        }
        return result;
    }
}
