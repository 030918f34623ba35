/*
 * Typed access to the expense dialog's twenty views: the constructor forwards every one, in the
 * same order, to the LoginFormBinding constructor, and the getters read inherited fields whose
 * names differ from the layout ids. This class has no inflate or bind method, so instances come
 * only from callers that have already looked the views up.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The views of expense_dialog, under their ids. LoginFormBinding holds them; the arguments come in
 * the same order, the root first and then the ids alphabetically.
 */
public final class ExpenseDialogBinding extends LoginFormBinding
{
  public ExpenseDialogBinding(ConstraintLayout root, MaterialButton buttonNegative, MaterialButton buttonPositive, ImageView cameraImageView, ConstraintLayout checkLayout, EditText descriptionEditText, TextView dialogTitleTextView, ImageView galleryImageView, Guideline guideline3, ConstraintLayout headerContainerLayout, LinearProgressIndicator imageUploadProgressBar, ImageView imgCancel, ImageView imgCheck, ImageView imgCircle, ConstraintLayout noteLayout, ConstraintLayout parentLayout, CheckBox repeatCheckBox, LottieAnimationView savingAnimation, EditText titleEditText, TextView txtRepeat)
  {
    super(root, buttonNegative, buttonPositive, cameraImageView, checkLayout, descriptionEditText, dialogTitleTextView, galleryImageView, guideline3, headerContainerLayout, imageUploadProgressBar, imgCancel, imgCheck, imgCircle, noteLayout, parentLayout, repeatCheckBox, savingAnimation, titleEditText, txtRepeat);
  }

  /**
   * Fifteen getters cover the root and fourteen ids; guideline3, headerContainerLayout, imgCancel,
   * imgCircle and txtRepeat have none.
   */
  public ConstraintLayout getRoot() { return rootLayout; }
  public MaterialButton getButtonNegative() { return cancelButton; }
  public MaterialButton getButtonPositive() { return saveButton; }
  public ImageView getCameraImageView() { return avatar; }
  public ConstraintLayout getCheckLayout() { return form; }
  /**
   * The two text inputs map across names: descriptionEditText comes from nameInput and, below,
   * titleEditText from emailInput.
   */
  public EditText getDescriptionEditText() { return nameInput; }
  public TextView getDialogTitleTextView() { return errorText; }
  public ImageView getGalleryImageView() { return icon; }
  public LinearProgressIndicator getImageUploadProgressBar() { return loadingIndicator; }
  public ImageView getImgCheck() { return arrow; }
  public ConstraintLayout getNoteLayout() { return detailsPanel; }
  public ConstraintLayout getParentLayout() { return footerPanel; }
  public CheckBox getRepeatCheckBox() { return rememberCheckbox; }
  public LottieAnimationView getSavingAnimation() { return animation; }
  public EditText getTitleEditText() { return emailInput; }
}
