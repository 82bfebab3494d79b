/*
 * Hands any implementing class the AssetReader held by ServiceLocator as its file service.
 */
package at.torvaria.notfallappandroid.device;

import at.torvaria.notfallappandroid.di.ServiceLocator;

public interface AssetReaderModule {

	public static final class Provider {

		public static AssetReader provideAssetReader(AssetReaderModule module) {
			return ServiceLocator.INSTANCE.getFileService();
		}
	}

}
