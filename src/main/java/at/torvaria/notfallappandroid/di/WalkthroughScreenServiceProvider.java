/*
 * Creates a WalkthroughScreen with no arguments for getWalkthroughScreenService; nothing here
 * reads appContext, and the Lazy in ServiceLocator keeps the first instance for all later calls.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.device.WalkthroughScreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WalkthroughScreenServiceProvider extends Lambda<WalkthroughScreen> implements Function0<WalkthroughScreen> {
    public static final WalkthroughScreenServiceProvider INSTANCE = new WalkthroughScreenServiceProvider();

    WalkthroughScreenServiceProvider() {
        super(0);
    }

    @Override
    public final WalkthroughScreen invoke() {
        return new WalkthroughScreen();
    }
}
