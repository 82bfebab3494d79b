/*
 * Creates the NetworkChecker behind getNetworkService from the application Context; invoke throws
 * if setAppContext has not run, and the result is cached after one success.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.device.NetworkChecker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NetworkServiceProvider extends Lambda<NetworkChecker> implements Function0<NetworkChecker> {
    public static final NetworkServiceProvider INSTANCE = new NetworkServiceProvider();

    NetworkServiceProvider() {
        super(0);
    }

    @Override
    public final NetworkChecker invoke() {
        return new NetworkChecker(ServiceLocator.INSTANCE.getAppContext());
    }
}
