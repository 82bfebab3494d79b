/*
 * Builds the PersonRepository around the PersonStore from getPersonDao, so a first call to
 * getPersonRepository creates the store first and both share one store object afterwards.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.repository.PersonRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PersonRepositoryProvider extends Lambda<PersonRepository> implements Function0<PersonRepository> {
    public static final PersonRepositoryProvider INSTANCE = new PersonRepositoryProvider();

    PersonRepositoryProvider() {
        super(0);
    }

    @Override
    public final PersonRepository invoke() {
        return new PersonRepository(ServiceLocator.INSTANCE.getPersonDao());
    }
}
