/*
 * Builds a modal dialog from one of two layouts picked by DialogStyle. Callers then fill its
 * message, title, icon, buttons and progress ring through setters that look each view up by id on
 * every call. The constructor must run first: it sets the content view, and every setter relies on
 * findViewById resolving against it. Links in the message are tinted and tappable because of the
 * movement method installed up front, and setHtmlMessage feeds parsed HTML into that same view.
 */
package at.torvaria.notfallappandroid.view.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import at.torvaria.notfallappandroid.ViewIds;
import at.tirol_notfall.R;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class CustomDialog extends Dialog {

    /**
     * Root view inflated for the chosen style and handed to setContentView.
     */
    private View content;

    public CustomDialog(Context context, DialogStyle style) {
        super(context);
        LayoutInflater li = LayoutInflater.from(context);

        // Inflates with a null parent, so the root's layout params are not resolved against a
        // container.
        if (style == DialogStyle.normal) {
            content = li.inflate(R.layout.custom_dialog, null);
        } else if (style == DialogStyle.vertical) {
            content = li.inflate(R.layout.custom_dialog_vertical, null);
        }

        // Clearing the window background lets the layout's own shape show instead of the default
        // dialog frame.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(content);
        // Back presses and outside taps won't close it, so one of the button listeners has to
        // dismiss it.
        setCancelable(false);

        ((TextView) findViewById(ViewIds.tv_text)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(ViewIds.tv_text)).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ((TextView) findViewById(ViewIds.tv_text)).setLinkTextColor(context.getResources().getColor(R.color.linkBlue));
    }

    public final void setMessage(int text) {
        ((TextView) findViewById(ViewIds.tv_text)).setText(text);
    }

    /**
     * Reveals the button, sets its label from a string resource id and attaches the listener;
     * clicking does not dismiss the dialog on its own.
     */
    public final void setNegativeButton(int text, View.OnClickListener listener) {
        ((Button) findViewById(ViewIds.button_negative)).setVisibility(View.VISIBLE);
        ((Button) findViewById(ViewIds.button_negative)).setText(text);
        ((Button) findViewById(ViewIds.button_negative)).setOnClickListener(listener);
    }

    public final void setPositiveButton(int text, View.OnClickListener listener) {
        ((Button) findViewById(ViewIds.button_positive)).setVisibility(View.VISIBLE);
        ((Button) findViewById(ViewIds.button_positive)).setText(text);
        ((Button) findViewById(ViewIds.button_positive)).setOnClickListener(listener);
    }

    public final void setIconResource(int resId) {
        ((AppCompatImageView) findViewById(ViewIds.top_icon)).setImageResource(resId);
    }

    public final void hideIcon() {
        ((AppCompatImageView) findViewById(ViewIds.top_icon)).setVisibility(View.GONE);
    }

    public final void setTitleText(int text) {
        ((TextView) findViewById(ViewIds.tv_title)).setText(text);
    }

    /**
     * Animates the ring toward the given value rather than jumping to it.
     */
    public final void setProgress(float progress) {
        ((CircularProgressBar) findViewById(ViewIds.progressBar_custom_progress)).setProgressWithAnimation(progress);
    }

    /**
     * Takes a color resource id, not a color value: each call resolves it through getColor and
     * applies it to both button labels and as a filter on the icon.
     */
    public final void setTintColor(int color) {
        ((Button) findViewById(ViewIds.button_positive)).setTextColor(getContext().getResources().getColor(color));
        ((Button) findViewById(ViewIds.button_negative)).setTextColor(getContext().getResources().getColor(color));
        ((AppCompatImageView) findViewById(ViewIds.top_icon)).setColorFilter(getContext().getResources().getColor(color));
    }

    /**
     * Resolves the string resource, parses it as HTML, and relies on the constructor's
     * LinkMovementMethod to make anchor tags tappable.
     */
    public final void setHtmlMessage(int text) {
        ((TextView) findViewById(ViewIds.tv_text)).setText(Html.fromHtml(getContext().getString(text)));
    }
}
