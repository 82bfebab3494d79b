/*
 * Progress dialog built on the lovely-dialog base: the base frame comes from getLayout, and the
 * progress content is inflated into that frame's custom view container. The constructor inflates
 * first and then caches the buttons, progress ring and timer text, so setters that use those
 * fields work only after construction. Setters return this for chaining. The negative button
 * always closes the dialog after running the caller's listener.
 */
package at.torvaria.notfallappandroid.view.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import at.tirol_notfall.R;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.yarolegovich.lovelydialog.AbsLovelyDialog;

public final class ProgressLayout extends AbsLovelyDialog<ProgressLayout> {

    private Button negativeButton;
    private Button positiveButton;
    private CircularProgressBar progressBar;
    private TextView timer;

    public ProgressLayout(Context context) {
        super(context);
        inflateContent(R.layout.custom_progress_layout);
        initViews();
    }

    /**
     * Attaches the inflated views directly to the container, since attachToRoot is true; it
     * returns the dialog itself, not the inflated view.
     */
    private final ProgressLayout inflateContent(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, (ViewGroup) findView(R.id.ld_custom_view_container), true);
        return this;
    }

    public final ProgressLayout setProgress(float progress) {
        progressBar.setProgressWithAnimation(progress);
        return this;
    }

    /**
     * Resolves the resource id through the base class's string helper and reuses the String
     * overload, so both paths get the dismissing wrapper.
     */
    public final ProgressLayout setNegativeButtonFromResource(int textRes, View.OnClickListener onClickListener) {
        setNegativeButton(string(textRes), onClickListener);
        return this;
    }

    /**
     * Shows the raw number as decimal text, so 45 becomes "45"; no unit or formatting is added.
     */
    public final ProgressLayout setTimer(long time) {
        timer.setText(String.valueOf(time));
        return this;
    }

    public final ProgressLayout setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(text);
        // The wrapper calls ProgressLayout.this.dismiss() after the caller's listener on every click.
        negativeButton.setOnClickListener(new DismissClickListener(listener, true));
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_custom;
    }

    public final void initViews() {
        negativeButton = (Button) findView(R.id.button_cutom_progress_negativ);
        positiveButton = (Button) findView(R.id.button_cutom_progress_positiv);
        progressBar = (CircularProgressBar) findView(R.id.progressBar_custom_progress);
        timer = (TextView) findView(R.id.textView_cutom_progress_timer);
        // INVISIBLE rather than GONE keeps the buttons' space in the layout while they are hidden.
        negativeButton.setVisibility(View.INVISIBLE);
        positiveButton.setVisibility(View.INVISIBLE);
    }

    // Forwards the click and optionally dismisses the dialog afterwards
    public final class DismissClickListener implements View.OnClickListener {
        private final View.OnClickListener delegate;
        private final boolean dismissAfterClick;

        public DismissClickListener(View.OnClickListener delegate, boolean dismissAfterClick) {
            this.delegate = delegate;
            this.dismissAfterClick = dismissAfterClick;
        }

        @Override
        public void onClick(View v) {
            // A null delegate is allowed; the click then only dismisses the dialog, if the flag is
            // set.
            if (delegate != null) {
                delegate.onClick(v);
            }
            if (dismissAfterClick) {
                ProgressLayout.this.dismiss();
            }
        }
    }
}
