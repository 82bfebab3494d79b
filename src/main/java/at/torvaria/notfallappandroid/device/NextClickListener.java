/*
 * Moves a walkthrough ViewPager forward one page on each click of the next button, and on the last
 * page runs the configuration's finish function instead.
 */
package at.torvaria.notfallappandroid.device;

import android.view.View;

final class NextClickListener implements View.OnClickListener {

    /**
     * Configuration of the active WalkthroughScreen.
     */
    final WalkthroughServiceConfiguration walkthroughServiceConfiguration;

    /**
     * NextClickListener constructor.
     * @param walkthroughServiceConfiguration The configuration of the active WalkthroughScreen.
     */
    NextClickListener(WalkthroughServiceConfiguration walkthroughServiceConfiguration) {
        this.walkthroughServiceConfiguration = walkthroughServiceConfiguration;
    }

    @Override
    public final void onClick(View v) {
        int nextPos = walkthroughServiceConfiguration.getViewPager().getCurrentItem() + 1;
        // Example: with three pages and page 2 showing, nextPos is 3, which is not below 3, so the
        // finish function runs and the pager stays put.
        if (nextPos < walkthroughServiceConfiguration.getConfigs().length) {
            walkthroughServiceConfiguration.getViewPager().setCurrentItem(nextPos);
        } else {
            walkthroughServiceConfiguration.getFinishFunction().invoke();
        }
    }
}
