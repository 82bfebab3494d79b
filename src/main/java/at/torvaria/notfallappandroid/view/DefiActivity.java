/*
 * Shows the defibrillator web page for the region the device is in, inside a WebView. onCreate
 * enables JavaScript, DOM storage and geolocation. It then reads the last location from the
 * location service and tests it against the Bayern polygon first, then the Tirol polygon. The
 * chosen page is loaded with the coordinates as query parameters; with no location or no matching
 * region the activity leaves through onBackPressed. The Chrome client grants web geolocation only
 * to origins matching one of the two defibrillator links.
 */
package at.torvaria.notfallappandroid.view;

import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import at.torvaria.notfallappandroid.ViewIds;
import at.torvaria.notfallappandroid.device.LocationService;
import at.torvaria.notfallappandroid.device.LocationServiceModule;
import at.torvaria.notfallappandroid.model.LatLng;
import at.torvaria.notfallappandroid.util.GeoUtils;
import at.torvaria.notfallappandroid.repository.RegionPolygons;
import at.torvaria.notfallappandroid.repository.RegionPolygonsModule;
import at.tirol_notfall.R;

import java.util.HashMap;

public final class DefiActivity extends AppCompatActivity implements LocationServiceModule, RegionPolygonsModule {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defi);
        // The same view is fetched several times through getCachedView, so findViewById runs only
        // on the first call.
        final WebSettings webSettings = ((WebView) getCachedView( ViewIds.defi_webview)).getSettings();

        if (webSettings != null) {
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setGeolocationEnabled(true);
        }
        ((WebView) getCachedView( ViewIds.defi_webview)).setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        ((WebView) getCachedView( ViewIds.defi_webview)).setWebChromeClient( new WebChromeClient() {
            // The origin is compared with both links by scheme and authority; for instance, an
            // origin on another host is refused. The third invoke argument false stops the WebView
            // from remembering the decision, so every request asks again.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
            {
                // Only the defibrillator sites get the position, not a site that one of their links
                // leads to.
                final Uri site = Uri.parse(origin);
                boolean defiSite = false;
                for (final int link : new int[]{R.string.defiLink, R.string.defiLinkBayern}) {
                    final Uri defi = Uri.parse(getString(link));
                    // && binds tighter than ||, so once one link matches, defiSite stays true for
                    // the rest of the loop.
                    defiSite = defiSite || defi.getScheme().equals(site.getScheme()) && defi.getAuthority().equals(site.getAuthority());
                }
                callback.invoke( origin, defiSite, false );
            }
        });

        ((WebView) getCachedView( ViewIds.defi_webview)).setWebViewClient( new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading( WebView view, WebResourceRequest request )
            {
                // Returning false lets the WebView itself load every link the page opens instead
                // of handing it to another app.
                return false;
            }
        });

        // Opens the defibrillator page of the region the current location lies in, otherwise leaves the screen
        final Location location = getLocationService().getLocationLiveData().getValue();
        if (getLocationService().getLocationLiveData().getValue() != null) {
            // Bayern is tested before Tirol, so a point inside both polygons gets the Bayern page;
            // for longitude 11.4 and latitude 47.26 the URL ends in "?lon=11.4&lat=47.26".
            if (GeoUtils.INSTANCE.isPointInPolygon(new LatLng(location.getLatitude(), location.getLongitude()), getPolygonRepository().getBayernPolygon().getPositions(), false)) {
                ((WebView) getCachedView( ViewIds.defi_webview)).loadUrl(getString(R.string.defiLinkBayern) + "?lon=" + location.getLongitude() + "&lat=" + location.getLatitude());
            } else if (GeoUtils.INSTANCE.isPointInPolygon(new LatLng(location.getLatitude(), location.getLongitude()), getPolygonRepository().getTirolPolygon().getPositions(), false)) {
                ((WebView) getCachedView( ViewIds.defi_webview)).loadUrl(getString(R.string.defiLink) + "?lon=" + location.getLongitude() + "&lat=" + location.getLatitude());
            } else {
                // Closes the screen when the location lies in neither region.
                onBackPressed();
            }
        }
        else {
            onBackPressed();
        }
    }

    /**
     * Results are cached by id; a null result is cached too, but since the map returns null for
     * it, the next call runs findViewById again.
     */
    public View getCachedView(int id) {
        if( viewCache == null )
            viewCache = new java.util.HashMap();

        View view = (View)viewCache.get( id );

        if( view == null ) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * This getter and getLocationService call their factory on every access; nothing is cached
     * here.
     */
    public RegionPolygons getPolygonRepository() {
        // Any caller that needs both values in one step should keep them in a local variable, as
        // onCreate does with the location.
        return RegionPolygonsModule.Companion.createRegionPolygons(this);
    }

    public LocationService getLocationService() {
        return LocationServiceModule.Provider.provideLocationService(this);
    }

    private HashMap viewCache;
}
