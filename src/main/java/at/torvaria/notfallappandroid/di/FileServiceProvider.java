/*
 * Creates the AssetReader behind getFileService from the application Context;
 * GeoRepositoryProvider also asks for it, so a first geo repository request builds it as well.
 */
package at.torvaria.notfallappandroid.di;

import at.torvaria.notfallappandroid.device.AssetReader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FileServiceProvider extends Lambda<AssetReader> implements Function0<AssetReader> {
    public static final FileServiceProvider INSTANCE = new FileServiceProvider();

    FileServiceProvider() {
        super(0);
    }

    @Override
    public final AssetReader invoke() {
        return new AssetReader(ServiceLocator.INSTANCE.getAppContext());
    }
}
