/*
 * Builds a waiting dialog that cannot be cancelled. The CustomDialog constructor first sets up its
 * normal style, then this constructor replaces that content with a newly inflated custom_dialog
 * layout on a transparent window and switches the layout from text to spinner.
 */
package at.torvaria.notfallappandroid.view.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import at.torvaria.notfallappandroid.ViewIds;
import at.tirol_notfall.R;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * A CustomDialog in the normal style that shows the progress bar in place of the message text.
 */
public final class CustomProgressDialog extends CustomDialog {

    private View content;

    public CustomProgressDialog(Context context) {
        super(context, DialogStyle.normal);
        LayoutInflater li = LayoutInflater.from(context);
        // Inflated with a null parent, so the layout root's layout params are not resolved against
        // any container.
        content = li.inflate(R.layout.custom_dialog, null);

        Window window = getWindow();
        // getWindow can return null, so the transparent background is set only when a window
        // exists.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Replaces the superclass content with a fresh inflation, so the link handling, alignment
        // and link color set on the old tv_text do not carry over.
        setContentView(content);
        // The back key and outside touches cannot close it, so it stays up until code dismisses
        // it.
        setCancelable(false);
        // Must follow setContentView, since showProgress looks its views up in the new content.
        showProgress();
    }

    /**
     * Only toggles visibility; nothing here switches back to the text view.
     */
    public final void showProgress() {
        ((TextView) findViewById(ViewIds.tv_text)).setVisibility(View.GONE);
        ((CircularProgressBar) findViewById(ViewIds.progressBar_custom_progress)).setVisibility(View.VISIBLE);
    }
}
