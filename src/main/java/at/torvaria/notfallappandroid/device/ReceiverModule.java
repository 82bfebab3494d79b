/*
 * Hands any implementing class the LocationProvidersReceiver from ServiceLocator's location change
 * receiver getter.
 */
package at.torvaria.notfallappandroid.device;

import at.torvaria.notfallappandroid.di.ServiceLocator;

public interface ReceiverModule {
	public static final class Provider {
		public static LocationProvidersReceiver provideReceiver(ReceiverModule module) {
			return ServiceLocator.INSTANCE.getLocationChangeReceiver();
		}
	}

}
