package at.torvaria.notfallappandroid.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import at.torvaria.notfallappandroid.model.MedicinalData;
import at.torvaria.notfallappandroid.util.SharedPrefsKt;

/**
 * The same string serves as the preferences file name and as the key inside it.
 */
public final class MedicinalDataStore extends Application {
    private final Context context;
    private final String prefsName = "MedicinalData";

    /**
     * Overwrites the whole stored array, and the write is committed synchronously.
     */
    public final void saveMedicinalData(MedicinalData[] contents) {
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(this.prefsName, 0);
        Editor editor = sharedpreferences.edit();
        SharedPrefsKt.putObjects(editor, contents, this.prefsName);
    }

    /**
     * Returns null when nothing was saved; mode 0 is MODE_PRIVATE.
     */
    public final MedicinalData[] loadMedicinalData() {
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(this.prefsName, 0);
        return SharedPrefsKt.getObject(sharedpreferences, this.prefsName, MedicinalData[].class);
    }

    public MedicinalDataStore(Context ctx) {
        super();
        this.context = ctx;
    }
}
