/*
 * Creates the PersonStore behind getPersonDao from the application Context;
 * PersonRepositoryProvider wraps this same cached store rather than a new one.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.storage.PersonStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PersonDaoProvider extends Lambda<PersonStore> implements Function0<PersonStore> {
    public static final PersonDaoProvider INSTANCE = new PersonDaoProvider();

    PersonDaoProvider() {
        super(0);
    }

    @Override
    public final PersonStore invoke() {
        return new PersonStore(ServiceLocator.INSTANCE.getAppContext());
    }
}
