/*
 * Button that always shows the call icon at its start, whichever of the three standard view
 * constructors creates it.
 */
package at.torvaria.notfallappandroid.view.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import at.tirol_notfall.R;

public final class EmergencyButton extends AppCompatButton {
  public EmergencyButton(Context context) {
    super(context);
    applyCallIcon();
  }

  public EmergencyButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyCallIcon();
  }

  public EmergencyButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyCallIcon();
  }

  /**
   * Uses the drawable's intrinsic size for its bounds and passes null for the other three
   * positions, so any top, end or bottom drawables from XML are cleared.
   */
  private final void applyCallIcon() {
    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_icon_android_main_screen_call), null, null, null);
  }
}
