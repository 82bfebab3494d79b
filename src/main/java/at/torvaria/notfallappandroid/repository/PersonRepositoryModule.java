/*
 * Lets an implementing class obtain a PersonRepository: the default getter delegates to Companion,
 * which ignores the module and returns the repository held by ServiceLocator.
 */
package at.torvaria.notfallappandroid.repository;

import at.torvaria.notfallappandroid.di.ServiceLocator;

@SuppressWarnings("unused")
public interface PersonRepositoryModule {

    default PersonRepository getPersonRepository() {
        return Companion.createPersonRepository(this);
    }
    public final class Companion {
        /**
         * Creates the {@link PersonRepository}.
         */
        public static PersonRepository createPersonRepository(PersonRepositoryModule self) {
            return ServiceLocator.INSTANCE.getPersonRepository();
        }
    }
}
