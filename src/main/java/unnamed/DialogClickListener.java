package unnamed;

import android.content.DialogInterface;

import n.b.k.r_2;

import s.n.c.n_2;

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
         // Both kinds run the callback first and then dismiss the dialog stored in the holder.
         // Dismissal is skipped when no dialog has been stored.
         case 0: {
            ((s.n.b.a) this.target).a();
            r_2 dialog = (n.b.k.h) ((n_2) this.holder).e;
            if (dialog != null) {
               dialog.dismiss();
            }
            return;
         }
         case 1: {
            ((s.n.b.a) this.target).a();
            r_2 dialog = (n.b.k.h) ((n_2) this.holder).e;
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
