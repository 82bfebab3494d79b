/*
 * Saves and loads a MedicinalData array as one JSON string in a private SharedPreferences file.
 */
package at.torvaria.notfallappandroid.storage;

import android.app.Application;
import android.content.Context;

import at.torvaria.notfallappandroid.model.MedicinalData;
import at.torvaria.notfallappandroid.util.SharedPrefsKt;

public final class MedicinalDataStore extends Application {
    private final Context context;
    /**
     * Used both as the preferences file name and as the key of the JSON entry inside that file.
     */
    private final String prefsName = "MedicinalData";

    public final void saveMedicinalData(MedicinalData[] contents) {
        // Replaces the whole stored array, and the write is committed before the call returns.
        SharedPrefsKt.putObjects(this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit(), contents, this.prefsName);
    }

    /**
     * Returns null when nothing was saved.
     */
    public final MedicinalData[] loadMedicinalData() {
        return SharedPrefsKt.getObject(this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE), this.prefsName, MedicinalData[].class);
    }

    public MedicinalDataStore(Context ctx) {
        super();
        this.context = ctx;
    }
}
