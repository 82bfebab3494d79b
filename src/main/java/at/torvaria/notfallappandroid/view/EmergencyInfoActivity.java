/*
 * Loads the emergency text from StaticTexts and shows it as formatted HTML in a TextView. On
 * Android N and later Html.fromHtml gets FROM_HTML_MODE_LEGACY; older versions use the
 * one-argument overload. getCachedView looks the TextView up once and keeps it in viewCache.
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
 * The EmergencyInfoActivity displays the emergency information
 */
public final class EmergencyInfoActivity extends AppCompatActivity implements StaticTextsModule {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_info);

        // The cast assumes the layout puts a TextView under this id; otherwise it throws
        // ClassCastException.
        final TextView infoText = (TextView) getCachedView( ViewIds.textView_info_content );

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
            infoText.setText(Html.fromHtml(getInfoRepository().getEmergencyInfo(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            //noinspection deprecation
            infoText.setText(Html.fromHtml(getInfoRepository().getEmergencyInfo()));
        }
    }

    /**
     * viewCache is created on first use; a view not found is stored as null and looked up again on
     * the next call.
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
        // A new StaticTexts is created on every call.
        return StaticTextsModule.Companion.createStaticTexts(this);
    }

    private HashMap viewCache;
}
