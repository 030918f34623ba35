/*
 * Holds references to the views of a card item: a root layout, two MaterialCardViews, an image, a
 * title, a progress indicator, and content and footer sections. All are set once in the
 * constructor and read through final fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class CardItemBinding
{
  public final ConstraintLayout rootLayout;

  public final MaterialCardView cardView;

  public final ImageView image;

  public final TextView title;

  public final MaterialCardView secondaryCard;

  public final LinearProgressIndicator progress;

  public final ConstraintLayout content;

  public final ConstraintLayout footer;

  /**
   * Fields are final, so each inflated layout needs its own binding. Arguments of the same type,
   * such as cardView and secondaryCard, are told apart only by their position.
   */
  public CardItemBinding(ConstraintLayout rootLayout, ImageView icon, MaterialCardView cardView, ImageView image, TextView title, ImageView status, MaterialCardView secondaryCard, Guideline bodyGuideLine, ConstraintLayout bodySection, LinearProgressIndicator progress, ConstraintLayout content, ConstraintLayout footer)
  {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.image = image;
    this.title = title;
    this.secondaryCard = secondaryCard;
    this.progress = progress;
    this.content = content;
    this.footer = footer;
  }
}
