/*
 * Handles the two buttons of SplitWithFriendsActivity: kind 0 validates the typed amount, stores
 * it with the split type on the activity's expense and opens member selection; kind 1 closes the
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elrivio.wally.R;
import com.elrivio.wally.ui.activity.SelectMembersActivity;
import com.elrivio.wally.ui.activity.SplitWithFriendsActivity;

import app.profile.ViewIds;
import app.expense.model.SplitType;

import java.util.Arrays;

import kotlin.text.StringsKt;

public final
class SplitWithFriendsClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;
   public SplitWithFriendsClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
   @Override
   public final void onClick(View v) {
      switch (kind) {
         case 0:
            TextInputEditText amountEditText = (TextInputEditText) ((SplitWithFriendsActivity) target).getCachedView(ViewIds.amountEditText);
            CharSequence text = amountEditText.getText();
            TextInputLayout layout = (TextInputLayout) ((SplitWithFriendsActivity) target).getCachedView(ViewIds.amountEditTextLayout);
            // An empty field shows the empty-amount error and stops here, leaving the expense
            // untouched.
            if (text == null || text.length() == 0) {
               layout.setError(((SplitWithFriendsActivity) target).getString(R.string.error_empty_amount));
               return;
            }
            // Clearing the error first removes an earlier empty-amount message before the zero
            // check may set its own.
            layout.setError(null);
            // The comparison is exact, so "0" and "0.00" are both rejected.
            // Text that is no number, such as a lone ".", is rejected too.
            Float amount = StringsKt.toFloatOrNull(text.toString());
            if (amount == null || amount == 0.0F) {
               layout = (TextInputLayout) ((SplitWithFriendsActivity) target).getCachedView(ViewIds.amountEditTextLayout);
               layout.setError(((SplitWithFriendsActivity) target).getString(R.string.error_zero_amount));
               return;
            }
            // Past both checks the error is cleared, then the expense gets split type id 3, Other,
            // the list's third entry, and the amount; for "12.5" that stores 12.5, since the text
            // already parsed above and parseFloat gives the same value. SelectMembersActivity then
            // opens with request code 1.
            layout = (TextInputLayout) ((SplitWithFriendsActivity) target).getCachedView(ViewIds.amountEditTextLayout);
            layout.setError(null);
            ((SplitWithFriendsActivity) target).expense.setSplitType((SplitType) Arrays.asList(new SplitType[]{new SplitType(1L, "None"), new SplitType(2L, "Group"), new SplitType(3L, "Other")}).get(2));
            ((SplitWithFriendsActivity) target).expense.setAmount(Float.parseFloat(text.toString()));
            ((SplitWithFriendsActivity) target).startActivityForResult(new Intent(((SplitWithFriendsActivity) target), SelectMembersActivity.class), 1);
            return;
         case 1:
            ((SplitWithFriendsActivity) target).finish();
            return;
         default:
            throw null;
      }
   }
}
