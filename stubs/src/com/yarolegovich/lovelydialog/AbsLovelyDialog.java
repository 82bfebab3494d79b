// Stand-in for lovely-dialog's AbsLovelyDialog base class (only what ProgressLayout uses).
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * A plain Dialog whose content is the layout named by the subclass. T is the subclass, so
 * setters can return it for chaining.
 */
public abstract class AbsLovelyDialog<T extends AbsLovelyDialog> {

    private final Context context;
    private final Dialog dialog;
    private final View dialogView;

    public AbsLovelyDialog(Context context) {
        this.context = context;
        // getLayout() runs before the subclass constructor; subclasses return a constant.
        this.dialogView = LayoutInflater.from(context).inflate(getLayout(), null);
        this.dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
    }

    protected abstract int getLayout();

    protected Context getContext() {
        return context;
    }

    protected View findView(int id) {
        return dialogView.findViewById(id);
    }

    protected String string(int res) {
        return context.getString(res);
    }

    @SuppressWarnings("unchecked")
    public T setTitle(int titleRes) {
        // Looked up by name so this class does not depend on the app's R.
        int titleId = context.getResources().getIdentifier("ld_title", "id", context.getPackageName());
        TextView title = (TextView) findView(titleId);
        title.setText(titleRes);
        return (T) this;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Dismisses it as cancelled, so the dialog's cancel listener runs. */
    public void cancel() {
        dialog.cancel();
    }
}
