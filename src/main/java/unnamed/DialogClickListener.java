/*
 * Handles a dialog button press by running a Kotlin callback and then dismissing the AlertDialog
 * stored in a shared Ref holder; kinds 0 and 1 behave the same.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final
class DialogClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final Object target;
   public final Object holder;
   public DialogClickListener(int kind, Object target, Object holder) {
      this.kind = kind;
      this.target = target;
      this.holder = holder;
   }
   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      switch (this.kind) {
         case 0: {
            ((Function0<?>) this.target).invoke();
            // The holder is read at press time, so a dialog stored after this listener was built
            // is still found; if it is still null, dismissal is skipped.
            AppCompatDialog dialog = (AlertDialog) ((Ref.ObjectRef<?>) this.holder).element;
            if (dialog != null) {
               dialog.dismiss();
            }
            return;
         }
         case 1: {
            ((Function0<?>) this.target).invoke();
            AppCompatDialog dialog = (AlertDialog) ((Ref.ObjectRef<?>) this.holder).element;
            if (dialog != null) {
               dialog.dismiss();
            }
            return;
         }
         default:
            throw null;
      }
   }
}
