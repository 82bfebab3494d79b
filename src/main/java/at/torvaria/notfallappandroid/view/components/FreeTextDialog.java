/*
 * Normal-style dialog that adds a free-text input and reads back what the user typed. After the
 * parent constructor finishes, it inflates the same layout again, installs that copy as the
 * content view and repeats the message-view setup. All later lookups, including the one for the
 * input field, therefore hit this second copy.
 */
package at.torvaria.notfallappandroid.view.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import at.torvaria.notfallappandroid.ViewIds;
import at.tirol_notfall.R;

import com.google.android.material.textfield.TextInputEditText;

public final class FreeTextDialog extends CustomDialog {

    private View content;

    public FreeTextDialog(Context context) {
        super(context, DialogStyle.normal);
        LayoutInflater li = LayoutInflater.from(context);
        content = li.inflate(R.layout.custom_dialog, null);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        setContentView(content);
        setCancelable(false);
        ((TextView) findViewById(ViewIds.tv_text)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(ViewIds.tv_text)).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ((TextView) findViewById(ViewIds.tv_text)).setLinkTextColor(context.getResources().getColor(R.color.linkBlue));
        // The input field is revealed only here; callers read it back with getFreeText.
        showTextInput();
    }

    public final void showTextInput() {
        ((TextInputEditText) findViewById(ViewIds.editText_freeText)).setVisibility(View.VISIBLE);
    }

    /**
     * Returns the field's current contents as a plain String, without trimming.
     */
    public final String getFreeText() {
        return String.valueOf(((TextInputEditText) findViewById(ViewIds.editText_freeText)).getText());
    }
}
