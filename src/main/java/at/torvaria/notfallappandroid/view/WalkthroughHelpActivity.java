/*
 * Help variant of the walkthrough screen; it relies on the same base class and adds only its label
 * resources and a per-activity view lookup cache.
 */
package at.torvaria.notfallappandroid.view;

import android.view.View;

import at.torvaria.notfallappandroid.device.WalkthroughScreenProvider;
import at.torvaria.notfallappandroid.repository.WelcomePagesProvider;
import at.tirol_notfall.R;

import java.util.HashMap;

public final class WalkthroughHelpActivity extends WalkthroughBaseActivity implements WalkthroughScreenProvider, WelcomePagesProvider {
    private HashMap _$_findViewCache;

    /**
     * Each id is looked up once and cached; a null result is searched again on the next call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getNextTextRes() {
        return R.string.next;
    }

    /**
     * The only difference from the first-run walkthrough: this one returns the return label
     * instead of start.
     */
    @Override
    public int getReturnTextRes() {
        return R.string.returnText;
    }
}
