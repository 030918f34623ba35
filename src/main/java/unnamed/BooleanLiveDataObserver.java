package unnamed;

import app.viewmodel.GroupViewModel;

import n.q.u_2;

public final
class BooleanLiveDataObserver<T> implements u_2 {
   public final int kind;
   public final Object target;
   public BooleanLiveDataObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
   @Override
   public final void onChanged(Object value) {
      // Kind 0 forwards the value to the success LiveData and kind 1 to the error LiveData. The
      // value is passed through unchanged.
      switch (kind) {
         case 0:
            Boolean success = (Boolean) value;
            ((GroupViewModel) target).successLiveData.k(success);
            return;
         case 1:
            Boolean error = (Boolean) value;
            ((GroupViewModel) target).errorLiveData.k(error);
            return;
         default:
            throw null;
      }
   }
}
