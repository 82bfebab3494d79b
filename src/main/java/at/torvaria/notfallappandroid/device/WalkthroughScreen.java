/*
 * Renders a walkthrough from a WalkthroughServiceConfiguration on a ViewPager inside a given
 * activity. setup must run before anything else: it stores the activity and configuration,
 * attaches the pager adapter, the page-change listener and a NextClickListener, then draws page 0.
 * The adapter inflates one layout per configured page, applies an optional background drawable and
 * passes the page and its view to the optional init function. Every page selection, by swipe or by
 * the next button, goes through updatePage, which redraws the dots and switches the button text
 * between the next and start strings.
 */
package at.torvaria.notfallappandroid.device;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.anko.CustomViewPropertiesKt;

import at.tirol_notfall.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Service that handles walkthroughs.
 * Receives a WalkthroughServiceConfiguration and renders it on the provided activity.
 * Manages the ViewPager state as well as the next button and progress dots.
 */

public final class WalkthroughScreen {
    /**
     * Set by setup; updatePage, updateDots and the adapter all dereference it, so setup must be
     * called first.
     */
    private FragmentActivity activity;
    /**
     * Stores the config arguments required to configure the WalkthroughScreen
     */
    private WalkthroughServiceConfiguration walkthroughServiceConfiguration;

    /**
     * Created with the screen but reads the configuration only when asked, so it is attached in
     * setup after the fields are stored.
     */
    private WalkthroughPagerAdapter pagerAdapter = new WalkthroughPagerAdapter();
    private ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // Fires when the pager settles on a new page, including after NextClickListener
                // calls setCurrentItem, keeping dots and button text in step with the page.
                @Override
                public void onPageSelected(int position) {
                    updatePage(position);
                }
            };

    /**
     * Updates dots and button of the WalkthroughScreen .
     * @param currentPos The selected page position.
     */
    public final void updatePage(final int currentPos) {
        updateDots(currentPos);


        // Example: with four pages, position 3 is last and the button shows startText; positions 0
        // to 2 show nextText.
        if (currentPos == walkthroughServiceConfiguration.getConfigs().length - 1) {
            walkthroughServiceConfiguration.getNextButton().setText(activity.getString(walkthroughServiceConfiguration.getStartText()));
        } else {
            walkthroughServiceConfiguration.getNextButton().setText(activity.getString(walkthroughServiceConfiguration.getNextText()));

        }
    }

    /**
     * Instantiates the dot views that indicate the pages of the walkthrough.
     * Selected page is highlighted.
     * @param currentPos The selected page position.
     */
    private void updateDots(final int currentPos) {
        // Dots are rebuilt from scratch on every call, so clearing the old views first keeps
        // exactly one dot per page.
        walkthroughServiceConfiguration.getDotsLinearLayout().removeAllViews();

        TextView[] dots = new TextView[walkthroughServiceConfiguration.getConfigs().length];

        for(int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(activity);
        }

        for (TextView tv : dots) {
            // Each dot is a bullet character at text size 35, first drawn in the transparent
            // background colour.
            tv.setText(Html.fromHtml("&#8226;"));
            tv.setTextSize(35);
            tv.setTextColor(activity.getResources().getColor(R.color.backgroundColorTransparent));
            walkthroughServiceConfiguration.getDotsLinearLayout().addView(tv);
        }

        // The guard avoids indexing an empty array when there are no pages; otherwise currentPos
        // must lie between 0 and the page count minus one.
        if (dots.length > 0) {
            dots[currentPos].setTextColor(activity.getResources().getColor(R.color.backgroundColor));
        }
    }

    public void setup(
            final @NotNull WalkthroughServiceConfiguration walkthroughServiceConfiguration,
            final @NotNull FragmentActivity activity
    ) {
        this.activity = activity;
        this.walkthroughServiceConfiguration = walkthroughServiceConfiguration;

        // Attached only after both fields are set, because the adapter reads the configuration to
        // count and build pages.
        walkthroughServiceConfiguration.getViewPager().setAdapter(pagerAdapter);
        walkthroughServiceConfiguration.getViewPager().addOnPageChangeListener(pageChangeListener);
        walkthroughServiceConfiguration.getNextButton().setOnClickListener(new NextClickListener(walkthroughServiceConfiguration));

        // Init UI elements
        updatePage(0);
        updateDots(0);
    }


    /**
     * Pager Adapter used by the walkthrough ViewPager to create the pages to display.
     */
    public final class WalkthroughPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per configured entry, matching the number of dots drawn by updateDots.
            return walkthroughServiceConfiguration.getConfigs().length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough.
            return view == object;
        }

        @NotNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final WalkthroughPage configuration = walkthroughServiceConfiguration.getConfigs()[position];
            final int layout = walkthroughServiceConfiguration.getConfigs()[position].getLayout();
            // Inflated with attachToRoot false and added to the container by hand, so the view
            // itself can be returned as the key.
            final View view = activity.getLayoutInflater().inflate(layout, container,false);

            container.addView(view);

            // Skipped when getBackground() is null.
            if(configuration.getBackground() != null)
                CustomViewPropertiesKt.setBackgroundDrawable(view, ContextCompat.getDrawable(activity, configuration.getBackground()));

            // The init function is optional; when present it receives the page configuration and
            // its freshly inflated view to fill in content.
            final Function2<WalkthroughPage, View, Unit> function = walkthroughServiceConfiguration.getInitFunction();
            if(function != null)
                function.invoke(configuration, view);



            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the view returned by instantiateItem, so it is removed from the
            // container directly.
            container.removeView((View) object);
        }

    }
}
