package at.torvaria.notfallappandroid.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import at.torvaria.notfallappandroid.ViewIds;
import at.torvaria.notfallappandroid.storage.legal.DisplayMode;
import at.torvaria.notfallappandroid.util.PrefKey;
import at.torvaria.notfallappandroid.util.SharedPrefsKt;
import at.torvaria.notfallappandroid.util.PermissionHelper;
import at.torvaria.notfallappandroid.util.ScreenType;
import at.torvaria.notfallappandroid.repository.StaticTexts;
import at.torvaria.notfallappandroid.repository.StaticTextsModule;
import at.tirol_notfall.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AndroidDialogsKt;

/**
 * This activity displays the available AGB. Accepting them stores the acceptance and, when
 * the app is opened for the first time, moves the user to the main activity. If set, it can
 * also be called only for reviewing the agb during the normal app usage.
 */
public final class AgbActivity extends AppCompatActivity implements StaticTextsModule {

    /**
     * True when the screen is opened only to review the terms. Accepting then stores nothing.
     */
    private boolean onlyShowGtc;
    private boolean isFirstTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen_agb);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if(extras != null) {
            // When extras are absent, isFirstTime stays false and accepting only closes the
            // screen.
            isFirstTime = extras.getBoolean(PrefKey.IsFirstTime.name());
        }

        // Asks for the emergency screen's permissions on every creation. PermissionRationale gets
        // the permission names and shows the explanation dialog.
        PermissionHelper.INSTANCE.requestPermissions(this,
                ScreenType.EMERGENCY.getPermissions(),
                ScreenType.EMERGENCY.getRequestCode(),
                new PermissionRationale());


        final TextView agbText = (TextView) getCachedView(ViewIds.textView_agb_content);
        agbText.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod makes links in the HTML terms clickable. From Android N,
        // FROM_HTML_MODE_LEGACY keeps the behaviour of the deprecated one-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            agbText.setText(Html.fromHtml(getInfoRepository().getAgb(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            //noinspection deprecation
            agbText.setText(Html.fromHtml(getInfoRepository().getAgb()));
        }

        // Must run after setContentView, since review mode relabels the next button.
        readIntentExtras(intent);
    }

    /**
     * Caches findViewById results by id. A missing view is stored as null and looked up again on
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
        return StaticTextsModule.Companion.createStaticTexts(this);
    }

    private HashMap viewCache;

    /**
     * Called when the user clicks on "accept", "return" or "next".
     * @param view The button that has been pushed
     */
    public final void agbIsAcceptPressed( View view ) {
        // Review mode stores nothing. Otherwise acceptance is written, and MainActivity starts
        // only on first run. The screen finishes in every case.
        if (!onlyShowGtc) {
            SharedPrefsKt.setAgbAccepted(PreferenceManager.getDefaultSharedPreferences(this).edit());

            if(isFirstTime) {
                //Call main activity when this activity was shown when opening the app for the first time
                startActivity(new Intent(this, MainActivity.class));
            }
        }

        finish();
    }

    private void readIntentExtras( Intent intent ) {
        onlyShowGtc = intent.getBooleanExtra(DisplayMode.OnlyShowGtc.name(), false);

        if(onlyShowGtc) {
            ((Button) getCachedView(ViewIds.button_next)).setText(getString(R.string.returnText));
        }
    }

    /**
     * Kotlin function type handed to PermissionHelper. The permission names do not appear in the
     * dialog.
     */
    final class PermissionRationale extends Lambda<Unit> implements Function1<String[], Unit> {
        PermissionRationale() {
            super(1);
        }

        @Override
        public Unit invoke(String[] permissions) {
            this.showRationale(permissions);
            return Unit.INSTANCE;
        }

        public final void showRationale(String[] permissions) {
            AndroidDialogsKt.alert(AgbActivity.this, R.string.requestPermissionRationaleContent, Integer.valueOf(R.string.requestPermissionRationaleTitle), OkDialogConfigurer.INSTANCE).show();
        }
    }
}
