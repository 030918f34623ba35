/*
 * Holds final references to a picker dialog's views: cancel and confirm buttons, a title, an item
 * list, close and icon images, value and label texts, a NumberPicker and the root layout. All are
 * assigned once in the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public class PickerDialogBinding
{
  public final MaterialButton cancelButton;

  public final MaterialButton confirmButton;

  public final TextView titleText;

  public final RecyclerView itemsList;

  public final ImageView closeIcon;

  public final ImageView iconView;

  public final TextView valueText;

  public final NumberPicker picker;

  public final TextView labelText;

  public final ConstraintLayout rootLayout;

  /**
   * titleText, valueText and labelText are all TextViews, and closeIcon and iconView are both
   * ImageViews, so only argument order maps each view to its field.
   */
  public PickerDialogBinding(ConstraintLayout rootLayout, MaterialButton cancelButton, MaterialButton confirmButton, TextView titleText, RecyclerView itemsList, Guideline headerGuideLine, ConstraintLayout headerSection, ImageView closeIcon, ImageView iconView, TextView valueText, ConstraintLayout valueSection, NumberPicker picker, TextView labelText)
  {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.itemsList = itemsList;
    this.closeIcon = closeIcon;
    this.iconView = iconView;
    this.valueText = valueText;
    this.picker = picker;
    this.labelText = labelText;
  }
}
