package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivio.wally.R;
import com.google.android.material.button.MaterialButton;

/**
 * The views of dialog_split_member_select, under their ids. ListItemBinding holds them; the
 * arguments come in the same order, the root first and then the ids alphabetically.
 */
public final class DialogSplitMemberSelectBinding extends ListItemBinding
{
  public DialogSplitMemberSelectBinding(ConstraintLayout root, MaterialButton buttonPositive, ConstraintLayout headerContainerLayout, RecyclerView membersRecyclerView)
  {
    super(root, buttonPositive, headerContainerLayout, membersRecyclerView);
  }

  /**
   * Binds an inflated dialog_split_member_select, whose root is a ConstraintLayout.
   */
  public static DialogSplitMemberSelectBinding bind(View root)
  {
    return new DialogSplitMemberSelectBinding((ConstraintLayout) root, root.findViewById(R.id.buttonPositive), root.findViewById(R.id.headerContainerLayout), root.findViewById(R.id.membersRecyclerView));
  }

  public ConstraintLayout getRoot() { return rootLayout; }
  public MaterialButton getButtonPositive() { return actionButton; }
  public RecyclerView getMembersRecyclerView() { return list; }
}
