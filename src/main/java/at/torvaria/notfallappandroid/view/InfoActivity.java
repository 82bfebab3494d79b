/*
 * Shows the app's about-us text from StaticTexts as formatted HTML in a TextView. The HTML is
 * parsed with FROM_HTML_MODE_LEGACY on Android N and later, and with the older one-argument
 * overload below it. getCachedView keeps looked-up views in viewCache so repeated lookups skip
 * findViewById.
 */
package at.torvaria.notfallappandroid.view;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import at.torvaria.notfallappandroid.ViewIds;
import at.torvaria.notfallappandroid.repository.StaticTexts;
import at.torvaria.notfallappandroid.repository.StaticTextsModule;
import at.tirol_notfall.R;

import java.util.HashMap;

/**
 * The InfoActivity displays general information about the app
 */
public final class InfoActivity extends AppCompatActivity implements StaticTextsModule {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        final TextView infoText = (TextView) getCachedView( ViewIds.textView_info_content );

        // Both branches parse the same HTML; only the Html.fromHtml overload differs by Android
        // version.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
            infoText.setText(Html.fromHtml(getInfoRepository().getAboutUs(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            //noinspection deprecation
            infoText.setText(Html.fromHtml(getInfoRepository().getAboutUs()));
        }
    }

    /**
     * The map is created lazily; a null lookup result is cached but is looked up again on the next
     * call.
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

    @Override
    public StaticTexts getInfoRepository() {
        return StaticTextsModule.Companion.createStaticTexts(this);
    }

    private HashMap viewCache;
}
