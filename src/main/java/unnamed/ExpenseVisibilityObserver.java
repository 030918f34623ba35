/*
 * Reacts to Boolean LiveData changes for ExpenseListFragment views, with the kind chosen at
 * construction: kind 0 shows or hides the progress layout and its animation, kind 1 swaps between
 * the no-expense placeholder and the expense list.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.home.ui.ExpenseListFragment;
import app.profile.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

import androidx.lifecycle.Observer;

public final
class ExpenseVisibilityObserver implements Observer<Object> {
   public final int kind;
   public final Object target;
   public ExpenseVisibilityObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
   @Override
   public final void onChanged(Object value) {
      switch (kind) {
         case 0: {
            Boolean loading = (Boolean) value;
            ExpenseListFragment fragment = (ExpenseListFragment) target;
            ConstraintLayout progressLayout = (ConstraintLayout) fragment.findCachedView(ViewIds.progressLayout);
            LottieAnimationView progressAnimation = (LottieAnimationView) ((ExpenseListFragment) target).findCachedView(ViewIds.progressAnimation);
            // The Boolean unboxes here, so a null value would throw a NullPointerException instead
            // of choosing a branch.
            if (loading) {
               fragment.showProgress(progressLayout, progressAnimation);
            } else {
               fragment.hideProgress(progressLayout, progressAnimation);
            }
            return;
         }
         case 1: {
            Boolean empty = (Boolean) value;
            ViewGroup noExpenseLayout = (ConstraintLayout) ((ExpenseListFragment) target).findCachedView(ViewIds.noExpenseLayout);
            ViewGroup expenseRecyclerView = (RecyclerView) ((ExpenseListFragment) target).findCachedView(ViewIds.expenseRecyclerView);
            // Exactly one of the two views is shown at a time; 0 is View.VISIBLE and 8 is
            // View.GONE, so the hidden view also takes no layout space.
            if (empty) {
               noExpenseLayout.setVisibility(0);
               expenseRecyclerView.setVisibility(8);
            } else {
               noExpenseLayout.setVisibility(8);
               expenseRecyclerView.setVisibility(0);
            }
            return;
         }
         default:
            // Unknown kinds throw a NullPointerException.
            throw null;
      }
   }
}
