/*
 * Resolves the shared WalkthroughScreen from the ServiceLocator singleton through a static locator
 * nested in a provider interface that callers implement.
 */
package at.torvaria.notfallappandroid.device;

import org.jetbrains.annotations.NotNull;

import at.torvaria.notfallappandroid.di.ServiceLocator;

public interface WalkthroughScreenProvider {
    final class WalkthroughScreenLocator {
        public static WalkthroughScreen getWalkthroughScreen(@SuppressWarnings("unused") @NotNull final WalkthroughScreenProvider provider) {
            return ServiceLocator.INSTANCE.getWalkthroughScreenService();
        }
    }
}
