/*
 * Listens for location provider changes and publishes whether GPS is on as a LiveData Boolean. The
 * constructor registers the receiver with the given Context for PROVIDERS_CHANGED_ACTION. Each
 * broadcast asks the LocationService from the service locator and posts its answer.
 */
package at.torvaria.notfallappandroid.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocationProvidersReceiver extends BroadcastReceiver
		implements LocationServiceModule {
	@NotNull
	private final MutableLiveData<Boolean> providerState;

	@NotNull
	public LocationService getLocationService() {
		return LocationServiceModule.Provider.provideLocationService(this);
	}

	@NotNull
	public final MutableLiveData<Boolean> getProviderState() {
		return providerState;
	}

	@Override
	public void onReceive(@Nullable Context context, @Nullable Intent intent) {
		if (context != null) {
			try {
				// postValue allows the update to come from any thread; observers receive the
				// latest value on the main thread.
				providerState.postValue(getLocationService().isGpsEnabled());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public LocationProvidersReceiver(@NotNull Context ctx) {
		super();
		IntentFilter filter = new IntentFilter();
		filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
		ctx.registerReceiver(this, filter);
		// No value is set until the first broadcast arrives, so observers see null before then.
		providerState = new MutableLiveData<>();
	}

}
