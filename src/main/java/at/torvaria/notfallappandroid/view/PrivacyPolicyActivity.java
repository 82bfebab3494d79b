/*
 * Screen showing the privacy policy text as HTML with clickable links, in one of two modes chosen
 * by intent extras. In view-only mode the next button is relabelled and pressing it just closes
 * the screen. Otherwise pressing it records acceptance in the default shared preferences and, on a
 * first run, opens MainActivity before closing.
 */
package at.torvaria.notfallappandroid.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import at.torvaria.notfallappandroid.ViewIds;
import at.torvaria.notfallappandroid.storage.legal.DisplayMode;
import at.torvaria.notfallappandroid.util.PrefKey;
import at.torvaria.notfallappandroid.util.SharedPrefsKt;
import at.torvaria.notfallappandroid.repository.StaticTexts;
import at.torvaria.notfallappandroid.repository.StaticTextsModule;
import at.tirol_notfall.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PrivacyPolicyActivity extends AppCompatActivity implements StaticTextsModule {
    /**
     * Set from the extras in onCreate; stays false when the intent has no extras or the key is
     * absent.
     */
    private boolean isFirstTime;
    /**
     * Read from a boolean extra keyed by the display mode's name, default false.
     */
    private boolean onlyShowPrivacyPolicy;
    private HashMap viewCache;

    /**
     * Looks up the button, so the layout must already be set; onCreate calls this only after
     * setContentView.
     */
    private final void configureFromIntent(Intent intent) {
        this.onlyShowPrivacyPolicy = intent.getBooleanExtra(DisplayMode.OnlyShowPrivacyPolicy.name(), false);
        if (this.onlyShowPrivacyPolicy) {
            Button button = (Button) findViewCached(ViewIds.button_next);
            Intrinsics.checkExpressionValueIsNotNull(button, "button_next");
            button.setText(getString(R.string.returnText));
        }
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Same lazy id cache as in the other screens; a null result is looked up again on the next
        // call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Comes from the factory on every call; onCreate calls it once in whichever branch runs.
     */
    public StaticTexts getInfoRepository() {
        return StaticTextsModule.Companion.createStaticTexts(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_welcome_screen_privacy_policy);
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle extras = intent.getExtras();
        Spanned fromHtml;
        if (extras != null) {
            this.isFirstTime = extras.getBoolean(PrefKey.IsFirstTime.name());
        }
        TextView textView = (TextView) findViewCached(ViewIds.textView_privacyPolicy_content);
        Intrinsics.checkExpressionValueIsNotNull(textView, "textView_privacyPolicy_content");
        // Without a link movement method, links in the HTML text would not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView2;
        // The flags overload of Html.fromHtml exists only from API 24 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView2 = (TextView) findViewCached(ViewIds.textView_privacyPolicy_content);
            fromHtml = Html.fromHtml(getInfoRepository().getPrivacyPolicy(), Html.FROM_HTML_MODE_LEGACY);
        } else {
            textView2 = (TextView) findViewCached(ViewIds.textView_privacyPolicy_content);
            fromHtml = Html.fromHtml(getInfoRepository().getPrivacyPolicy());
        }
        textView2.setText(fromHtml);
        Intent intent2 = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent2, "intent");
        configureFromIntent(intent2);
    }

    /**
     * In view-only mode nothing is written and no activity is started. Example: with view-only
     * false and isFirstTime true it records acceptance, starts MainActivity, then finishes; with
     * isFirstTime false it records acceptance and just finishes.
     */
    public final void privacyPolicyisAcceptPressed(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        if (!this.onlyShowPrivacyPolicy) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
            Intrinsics.checkExpressionValueIsNotNull(edit, "pref.edit()");
            SharedPrefsKt.setPrivacyPolicyAccepted(edit);
            if (this.isFirstTime) {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        finish();
    }
}
