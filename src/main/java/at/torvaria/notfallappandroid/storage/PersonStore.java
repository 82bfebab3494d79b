/*
 * Saves and loads a Person array as one JSON string under the key Person, in a private preferences
 * file with the same name.
 */
package at.torvaria.notfallappandroid.storage;

import android.app.Application;
import android.content.Context;

import at.torvaria.notfallappandroid.model.Person;
import at.torvaria.notfallappandroid.util.SharedPrefsKt;

public final class PersonStore extends Application {
    private final Context context;
    private final String prefsName = "Person";

    public final void savePersons(Person[] contents) {
        SharedPrefsKt.putObjects(this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit(), contents, this.prefsName);
    }

    public final Person[] loadPersons() {
        // Returns null when nothing has been saved yet, because getObject yields null for a
        // missing key.
        return SharedPrefsKt.getObject(this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE), this.prefsName, Person[].class);
    }

    public PersonStore(Context ctx) {
        super();
        this.context = ctx;
    }
}
