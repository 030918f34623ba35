/*
 * Handles clicks on StatisticsActivity: kind 0 puts the nonZeroItems list back in the adapter and
 * hides the back button, while kinds 1 and 2 step the shown month forward or back and reload it,
 * so the next arrow is hidden once stepping forward reaches the current month and shown again
 * after stepping back.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.profile.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.elrivio.wally.ui.activity.StatisticsActivity;

import java.time.LocalDateTime;

public final
class StatisticsClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;
   public StatisticsClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
   @Override
   public final void onClick(View v) {
      switch (kind) {
         case 0: {
            ((StatisticsActivity) target).getAdapter().setItems(((StatisticsActivity) target).nonZeroItems);
            Button backButton = (MaterialButton) ((StatisticsActivity) target).getCachedView(ViewIds.backButton);
            backButton.setVisibility(View.GONE);
            return;
         }
         case 1: {
            // Next month
            StatisticsActivity activity = (StatisticsActivity) target;
            int month = activity.month;
            // Month 12 rolls over to month 1 of the following year; any other month just
            // increments, so 5 becomes 6.
            if (month == 12) {
               activity.year++;
               activity.month = 1;
            } else {
               activity.month = month + 1;
            }
            ((StatisticsActivity) target).loadCurrentMonth((StatisticsActivity) target);
            // The reload runs only after month and year are updated, and reaching today's month
            // and year by the device clock hides the next arrow, so stepping forward stops at the
            // current month.
            LocalDateTime today = LocalDateTime.now();
            if (((StatisticsActivity) target).month == today.getMonthValue() && ((StatisticsActivity) target).year == today.getYear()) {
               ImageView nextImageView = (ImageView) ((StatisticsActivity) target).getCachedView(ViewIds.nextImageView);
               nextImageView.setVisibility(View.GONE);
            }
            return;
         }
         case 2: {
            // Previous month
            StatisticsActivity activity = (StatisticsActivity) target;
            int month = activity.month;
            // Month 1 rolls back to month 12 of the previous year; any other month decrements.
            if (month == 1) {
               activity.year--;
               activity.month = 12;
            } else {
               activity.month = month - 1;
            }
            ((StatisticsActivity) target).loadCurrentMonth((StatisticsActivity) target);
            LocalDateTime today = LocalDateTime.now();
            // Any month other than today's leaves room to move forward, so the next arrow is shown
            // again.
            if (((StatisticsActivity) target).month != today.getMonthValue() || ((StatisticsActivity) target).year != today.getYear()) {
               ImageView nextImageView = (ImageView) ((StatisticsActivity) target).getCachedView(ViewIds.nextImageView);
               nextImageView.setVisibility(View.VISIBLE);
            }
            return;
         }
         default:
            throw null;
      }
   }
}
