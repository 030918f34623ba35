/*
 * Typed access to the calendar picker's views: the constructor forwards all thirteen views,
 * unchanged and in the same order, to the PickerDialogBinding constructor, and each getter returns
 * one inherited field. The getter names follow the layout ids while the inherited fields carry
 * other names, so callers go through the getters rather than the field names.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * The views of calendar_layout, under their ids. PickerDialogBinding holds them; the arguments come
 * in the same order, the root first and then the ids alphabetically.
 */
public final class CalendarLayoutBinding extends PickerDialogBinding
{
  /**
   * Callers build this by passing views they have already found by id, in this order.
   */
  public CalendarLayoutBinding(ConstraintLayout root, MaterialButton buttonNegative, MaterialButton buttonPositive, TextView dayMonthTextView, RecyclerView dayRecyclerView, Guideline guideline3, ConstraintLayout headerContainerLayout, ImageView imgBack, ImageView imgNext, TextView monthYearTextView, ConstraintLayout parentLayout, NumberPicker yearPicker, TextView yearTextView)
  {
    super(root, buttonNegative, buttonPositive, dayMonthTextView, dayRecyclerView, guideline3, headerContainerLayout, imgBack, imgNext, monthYearTextView, parentLayout, yearPicker, yearTextView);
  }

  public ConstraintLayout getRoot() { return rootLayout; }
  public MaterialButton getButtonNegative() { return cancelButton; }
  public MaterialButton getButtonPositive() { return confirmButton; }
  public TextView getDayMonthTextView() { return titleText; }
  public RecyclerView getDayRecyclerView() { return itemsList; }
  /**
   * guideline3, headerContainerLayout and parentLayout get no getter in this class.
   */
  public ImageView getImgBack() { return closeIcon; }
  public ImageView getImgNext() { return iconView; }
  public TextView getMonthYearTextView() { return valueText; }
  public NumberPicker getYearPicker() { return picker; }
  public TextView getYearTextView() { return labelText; }
}
