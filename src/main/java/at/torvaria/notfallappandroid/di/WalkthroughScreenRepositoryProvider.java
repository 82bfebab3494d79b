/*
 * Creates a WelcomePages with no arguments for getWalkthroughScreenRepository; nothing here reads
 * appContext, and the Lazy in ServiceLocator keeps the first instance for all later calls.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.repository.WelcomePages;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WalkthroughScreenRepositoryProvider extends Lambda<WelcomePages> implements Function0<WelcomePages> {
    public static final WalkthroughScreenRepositoryProvider INSTANCE = new WalkthroughScreenRepositoryProvider();

    WalkthroughScreenRepositoryProvider() {
        super(0);
    }

    @Override
    public final WelcomePages invoke() {
        return new WelcomePages();
    }
}
