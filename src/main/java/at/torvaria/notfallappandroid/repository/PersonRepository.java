package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.storage.PersonStore;
import at.torvaria.notfallappandroid.model.Person;

/**
 * Repository for person object and the related live data.
 */
public final class PersonRepository {
    private final PersonStore dao;

    private final androidx.lifecycle.MutableLiveData<Person> personLiveData = new androidx.lifecycle.MutableLiveData<>();

    public final androidx.lifecycle.MutableLiveData<Person> getPersonLiveData() {
        return this.personLiveData;
    }

    public PersonRepository(PersonStore dao) {
        this.dao = dao;
    }

    /**
     * Saves the given person to the store and notifies its livedata.
     */
    public final void savePerson(Person content) {
        // Saved as a one-element array. loadPerson uses only the first element the store returns.
        dao.savePersons(new Person[]{content});
        this.personLiveData.setValue(content);
    }

    /**
     * Loads the person object from the store and notifies its livedata.
     */
    public final Person loadPerson() {
        // A null or empty result returns null and skips setValue, so the live data keeps its
        // previous value.
        Person[] persons = dao.loadPersons();
        Person result = null;
        if (persons != null) {
            if (persons.length > 0) {
                this.personLiveData.setValue(persons[0]);
                result = persons[0];
            }
        }
        return result;
    }
}
