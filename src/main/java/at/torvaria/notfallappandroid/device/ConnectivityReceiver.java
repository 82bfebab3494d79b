package at.torvaria.notfallappandroid.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

/**
 * BroadcastReceiver implementation that updates connectivity status which can be observed by registering
 * to the receiver's connectivityLiveData.
 */
public final class ConnectivityReceiver extends BroadcastReceiver implements ConnectivityCheckerProvider {

    /**
     * LiveData that holds, and propagates network connectivity status.
     * Value is true if WiFi or mobile network is connected. Errors while checking connection status are only logged.
     */
    private final MutableLiveData<Boolean> connectivityLiveData;

    /**
     * Registers itself on ctx for the three actions below, so construction alone starts delivery
     * to onReceive.
     */
    public ConnectivityReceiver(@NonNull final Context ctx) {
        super();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        ctx.registerReceiver(this, intentFilter);

        connectivityLiveData = new MutableLiveData<>();
    }

    /**
     * @see ConnectivityReceiver#connectivityLiveData
     */
    public final MutableLiveData<Boolean> getConnectivityLiveData() {
        return connectivityLiveData;
    }

    /**
     *
     * @return Connectivity checker service instance provided by the ServiceLocator
     */
    public NetworkChecker getConnectivityChecker() {
        // Resolved through ServiceLocator on every call rather than cached in a field.
        return ConnectivityCheckerLocator.getConnectivityChecker(this);
    }


    /**
     * Update connectivity LiveData on changes (CONNECTIVITY_CHANGE, WIFI_STATE_CHANGED, STATE_CHANGE).
     * @param ctx calls with a null context are ignored
     * @param intent ignored
     */
    @Override
    public void onReceive(@Nullable Context ctx, @Nullable Intent intent) {
        // Guard against null contexts.
        if (ctx == null) {
            return;
        }

        // The intent is not read. Every broadcast re-queries the checker, so repeated or unrelated
        // actions just write the current state again.
        try {
            if(getConnectivityChecker().isWifiOrMobileConnected()) {
                connectivityLiveData.postValue(true);
            }
            else {
                connectivityLiveData.postValue(false);
            }
        }
        catch(Exception e) {
            // On failure nothing is written, so observers keep the last value, or none if no check
            // has succeeded yet.
            e.printStackTrace();
        }
    }
}
