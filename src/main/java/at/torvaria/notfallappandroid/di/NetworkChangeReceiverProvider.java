/*
 * Creates the ConnectivityReceiver behind getNetworkChangeReceiver from the application Context;
 * the Lazy in ServiceLocator keeps it, so every later call returns the same receiver.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.device.ConnectivityReceiver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NetworkChangeReceiverProvider extends Lambda<ConnectivityReceiver> implements Function0<ConnectivityReceiver> {
    public static final NetworkChangeReceiverProvider INSTANCE = new NetworkChangeReceiverProvider();

    NetworkChangeReceiverProvider() {
        super(0);
    }

    @Override
    public final ConnectivityReceiver invoke() {
        return new ConnectivityReceiver(ServiceLocator.INSTANCE.getAppContext());
    }
}
