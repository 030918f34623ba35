/*
 * Handles clicks on GroupActivity views, with the action chosen by the kind set at construction: 0
 * delegates to the activity's action handler, 1 closes the screen, 2 toggles the options panel in
 * the toolbar, 3 opens the group editor.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.profile.ViewIds;

import com.elrivio.wally.R;
import com.elrivio.wally.ui.activity.GroupActivity;
import com.elrivio.wally.ui.activity.GroupEditActivity;

import androidx.constraintlayout.widget.ConstraintSet;

public final
class GroupActivityClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;
   public GroupActivityClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
   @Override
   public final void onClick(View v) {
      switch (kind) {
         case 0:
            GroupActivity.handleActionClick((GroupActivity) target);
            return;
         case 1:
            // RESULT_OK is set only when the group was changed; otherwise the caller gets the
            // default result, RESULT_CANCELED.
            if (((GroupActivity) target).groupChanged == true) {
               ((GroupActivity) target).setResult(Activity.RESULT_OK);
            }
            ((GroupActivity) target).finish();
            return;
         case 2:
            ViewGroup optionsLayout = (ConstraintLayout) ((GroupActivity) target).getCachedView(ViewIds.optionsLayout);
            // When the options panel is visible, the constraints are reloaded from the
            // activity_group layout file, returning the toolbar to that declared state; otherwise
            // the current toolbar constraints are copied and the panel is made visible.
            if (optionsLayout.getVisibility() == View.VISIBLE) {
               GroupActivity activity = (GroupActivity) target;
               (activity.constraintSet = new ConstraintSet()).load(activity, R.layout.activity_group);
               ConstraintLayout toolbar = (ConstraintLayout) activity.getCachedView(ViewIds.toolbar);
               activity.applyConstraints(toolbar);
            } else {
               GroupActivity activity = (GroupActivity) target;
               (activity.constraintSet = new ConstraintSet()).clone((ConstraintLayout) activity.getCachedView(ViewIds.toolbar));
               ConstraintSet constraintSet = activity.constraintSet;
               ViewGroup options = (ConstraintLayout) activity.getCachedView(ViewIds.optionsLayout);
               constraintSet.setVisibility(options.getId(), View.VISIBLE);
               ConstraintLayout toolbar = (ConstraintLayout) activity.getCachedView(ViewIds.toolbar);
               activity.applyConstraints(toolbar);
            }
            return;
         case 3:
            Intent intent = new Intent((GroupActivity) target, GroupEditActivity.class);
            // The current group travels under the INTENT_GROUP key, and request code 1 lets the
            // result come back to this activity tagged 1.
            intent.putExtra("INTENT_GROUP", GroupActivity.getGroup((GroupActivity) target));
            ((GroupActivity) target).startActivityForResult(intent, 1);
            return;
         default:
            throw null;
      }
   }
}
