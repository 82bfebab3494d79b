/*
 * Hands any implementing class the LocationService kept by ServiceLocator, as
 * LocationProvidersReceiver does through getLocationService.
 */
package at.torvaria.notfallappandroid.device;

import at.torvaria.notfallappandroid.di.ServiceLocator;

public interface LocationServiceModule {

	public static final class Provider  {

		public static LocationService provideLocationService( LocationServiceModule module) {
			return ServiceLocator.INSTANCE.getLocationService();

		}
	}

}
