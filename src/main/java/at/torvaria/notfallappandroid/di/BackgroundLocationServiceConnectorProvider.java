/*
 * Builds the LocationServiceManager behind getBackgroundLocationServiceConnector from the
 * application Context, the check-in server base URL string resource and fixed launcher icon and
 * app name resource ids.
 */
package at.torvaria.notfallappandroid.di;

import android.content.Context;

import at.torvaria.notfallappandroid.services.locationsservice.LocationServiceManager;
import at.tirol_notfall.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BackgroundLocationServiceConnectorProvider extends Lambda<LocationServiceManager> implements Function0<LocationServiceManager> {
    public static final BackgroundLocationServiceConnectorProvider INSTANCE = new BackgroundLocationServiceConnectorProvider();

    BackgroundLocationServiceConnectorProvider() {
        super(0);
    }

    @Override
    public final LocationServiceManager invoke() {
        Context context = ServiceLocator.INSTANCE.getAppContext();
        String baseUrl = ServiceLocator.INSTANCE.getAppContext().getString(R.string.baseurl_checkInServer);
        // A null result from getString stops here with an exception instead of reaching the
        // constructor.
        Intrinsics.checkExpressionValueIsNotNull(baseUrl, "context.getString(R.string.baseurl_checkInServer)");
        // The main activity is passed as a class-name string, so moving or renaming that class
        // does not update this argument; the URL is the same resource
        // TrackUploadApiServiceProvider reads.
        return new LocationServiceManager(context, "at.torvaria.notfallappandroid.view.MainActivity", R.mipmap.ic_launcher, R.string.app_name, baseUrl);
    }
}
