/*
 * Typed access to the upload-source dialog's views: inflate builds the view tree, looks each view
 * up by id and hands them to the constructor, which forwards them unchanged to the CardItemBinding
 * constructor. The getters then read inherited fields whose names differ from the layout ids. The
 * layout's root doubles as parentLayout, so the same ConstraintLayout arrives in two argument
 * positions.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elrivio.wally.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The views of dialog_upload_from, under their ids. CardItemBinding holds them; the arguments come
 * in the same order, the root first and then the ids alphabetically.
 */
public final class DialogUploadFromBinding extends CardItemBinding
{
  public DialogUploadFromBinding(ConstraintLayout root, ImageView cameraImageView, MaterialCardView cameraLayout, ImageView closeButton, TextView dialogTitleTextView, ImageView galleryImageView, MaterialCardView galleryLayout, Guideline guideline3, ConstraintLayout headerContainerLayout, LinearProgressIndicator imageUploadProgressBar, ConstraintLayout parentLayout, ConstraintLayout uploadLayout)
  {
    super(root, cameraImageView, cameraLayout, closeButton, dialogTitleTextView, galleryImageView, galleryLayout, guideline3, headerContainerLayout, imageUploadProgressBar, parentLayout, uploadLayout);
  }

  /**
   * Inflates dialog_upload_from without a parent; its root is parentLayout.
   */
  public static DialogUploadFromBinding inflate(LayoutInflater inflater)
  {
    // With a null parent, the XML root's layout_ attributes are not turned into LayoutParams, and
    // the view is not attached anywhere.
    View v = inflater.inflate(R.layout.dialog_upload_from, null, false);
    // Each findViewById result takes its type from the matching constructor parameter; an id
    // absent from this layout yields null, and a root that is not a ConstraintLayout fails the
    // cast with ClassCastException.
    return new DialogUploadFromBinding((ConstraintLayout) v, v.findViewById(R.id.cameraImageView), v.findViewById(R.id.cameraLayout), v.findViewById(R.id.closeButton), v.findViewById(R.id.dialogTitleTextView), v.findViewById(R.id.galleryImageView), v.findViewById(R.id.galleryLayout), v.findViewById(R.id.guideline3), v.findViewById(R.id.headerContainerLayout), v.findViewById(R.id.imageUploadProgressBar), (ConstraintLayout) v, v.findViewById(R.id.uploadLayout));
  }

  public ConstraintLayout getRoot() { return rootLayout; }
  public MaterialCardView getCameraLayout() { return cardView; }
  public ImageView getCloseButton() { return image; }
  public TextView getDialogTitleTextView() { return title; }
  public MaterialCardView getGalleryLayout() { return secondaryCard; }
  /**
   * cameraImageView, galleryImageView, guideline3 and headerContainerLayout get no getter here.
   */
  public LinearProgressIndicator getImageUploadProgressBar() { return progress; }
  public ConstraintLayout getParentLayout() { return content; }
  public ConstraintLayout getUploadLayout() { return footer; }
}
