/*
 * Builds the first-run walkthrough. onCreate inflates activity_walkthrough and collects seven page
 * configurations from the WelcomePagesProvider companion in a fixed order. It packs them, together
 * with the dots container, the next button, the pager and the two subclass text resources, into a
 * WalkthroughServiceConfiguration, and hands that to the walkthrough screen found through
 * WalkthroughScreenProvider. PageInit is the per-page callback that fills a page view from its
 * configuration. Finish is the end callback: it records that the first run is over and closes the
 * activity.
 */
package at.torvaria.notfallappandroid.view;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import at.torvaria.notfallappandroid.ViewIds;
import at.torvaria.notfallappandroid.device.WalkthroughPage;
import at.torvaria.notfallappandroid.device.WalkthroughScreenProvider;
import at.torvaria.notfallappandroid.device.WalkthroughServiceConfiguration;
import at.torvaria.notfallappandroid.device.WelcomeScreenConfiguration;
import at.torvaria.notfallappandroid.repository.WelcomePages;
import at.torvaria.notfallappandroid.repository.WelcomePagesProvider;
import at.torvaria.notfallappandroid.util.SharedPrefsKt;
import at.tirol_notfall.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the welcome pages in a ViewPager; the subclasses only choose the button texts.
 */
public abstract class WalkthroughBaseActivity extends AppCompatActivity implements WalkthroughScreenProvider, WelcomePagesProvider {

    /**
     * onCreate calls this only after setContentView, so lookups run against the
     * activity_walkthrough layout; the results are cast to the widget types the configuration
     * needs.
     */
    public abstract View _$_findCachedViewById(int id);

    /**
     * Both text resource ids go straight into the configuration, which receives the return text
     * before the next text.
     */
    public abstract int getNextTextRes();

    public abstract int getReturnTextRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);
        WelcomePages pages = WelcomePagesProvider.Companion.provideWelcomePages(this);
        // Array order is page order, with the logo page first and the help page last.
        WalkthroughPage[] configs = new WalkthroughPage[]{pages.getLogoPage(), pages.getFirstPage(), pages.getSecondPage(),
                pages.getThirdPage(), pages.getFourthPage(), pages.getFifthPage(), pages.getHelpPage()};
        // The callbacks come first. PageInit is static because it only touches the page view it is
        // given, while Finish is an inner class because it needs this activity for preferences and
        // finish().
        WalkthroughServiceConfiguration configuration = new WalkthroughServiceConfiguration(configs, new PageInit(), new Finish(),
                (LinearLayoutCompat) _$_findCachedViewById(ViewIds.linearLayout_walkthrough_dots),
                (Button) _$_findCachedViewById(ViewIds.button_walkthrough_next),
                (ViewPager) _$_findCachedViewById(ViewIds.view_walkthrough_pager),
                getReturnTextRes(), getNextTextRes());
        // This activity is passed as the second argument, so it reaches setup as the
        // WelcomePagesProvider and WalkthroughScreenProvider it implements.
        WalkthroughScreenProvider.WalkthroughScreenLocator.getWalkthroughScreen(this).setup(configuration, this);
    }

    /**
     * Puts a page's icon, image, title and content into its views; the logo page has no texts.
     */
    static final class PageInit extends Lambda<Unit> implements Function2<WalkthroughPage, View, Unit> {
        PageInit() {
            // Arity 2 for Kotlin's Lambda base, matching Function2.
            super(2);
        }

        @Override
        public Unit invoke(WalkthroughPage source, View page) {
            // The cast is unconditional, so every page in the array must be a
            // WelcomeScreenConfiguration or a ClassCastException is thrown here.
            WelcomeScreenConfiguration configuration = (WelcomeScreenConfiguration) source;
            // Each field is optional, and a null one leaves that view as the layout defines it;
            // for example, a page with only an icon and an image sets neither text view.
            if (configuration.getIcon() != null) {
                ((ImageView) page.findViewById(ViewIds.view_welcomeScreen_icon)).setImageResource(configuration.getIcon());
            }
            if (configuration.getViewImage() != null) {
                ((ImageView) page.findViewById(ViewIds.imageView_background)).setImageResource(configuration.getViewImage());
            }
            if (configuration.getTitle() != null) {
                ((TextView) page.findViewById(ViewIds.textView_welcomeScreen_title)).setText(configuration.getTitle());
            }
            if (configuration.getContent() != null) {
                ((TextView) page.findViewById(ViewIds.textView_welcomeScreen_content)).setText(configuration.getContent());
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * The last page's button: the walkthrough is not shown again on the next start.
     */
    final class Finish extends Lambda<Unit> implements Function0<Unit> {
        Finish() {
            // Arity 0, matching Function0.
            super(0);
        }

        @Override
        public Unit invoke() {
            // The editor is handed over without being committed here, so saving the flag is up to
            // setNotFirstTime; it runs before finish() so the flag is written even as the activity
            // closes.
            SharedPrefsKt.setNotFirstTime(PreferenceManager.getDefaultSharedPreferences(WalkthroughBaseActivity.this).edit());
            finish();
            return Unit.INSTANCE;
        }
    }
}
