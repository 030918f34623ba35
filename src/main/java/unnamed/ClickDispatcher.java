/*
 * Sends a click to one of two HomeFragment actions, picked by the kind set at construction: 0
 * shows the category sheet, 1 launches split-with-friends.
 */
package unnamed;

import android.view.View;

import app.home.ui.HomeFragment;

public final
class ClickDispatcher implements View.OnClickListener {
   public final int kind;
   public final Object target;
   public ClickDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
   @Override
   public final void onClick(View v) {
      switch (kind) {
         case 0:
            ((HomeFragment) target).showCategorySheet();
            return;
         case 1:
            ((HomeFragment) target).launchSplitWithFriendsActivity();
            return;
         default:
            // Any other kind lands here, and throwing null raises a NullPointerException.
            throw null;
      }
   }
}
