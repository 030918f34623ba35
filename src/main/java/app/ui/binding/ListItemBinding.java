/*
 * Holds final references to a list item's root layout, its action button and its RecyclerView, all
 * set once in the constructor.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public class ListItemBinding
{
  public final ConstraintLayout rootLayout;

  public final MaterialButton actionButton;

  public final RecyclerView list;

  public ListItemBinding(ConstraintLayout rootLayout, MaterialButton actionButton, ConstraintLayout headerSection, RecyclerView list)
  {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.list = list;
  }
}
