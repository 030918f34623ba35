package unnamed;

import app.viewmodel.GroupRepository;

import androidx.lifecycle.Observer;

public final
class BooleanLiveDataObserver<T> implements Observer<Object> {
   public final int kind;
   public final Object target;
   public BooleanLiveDataObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
   @Override
   public final void onChanged(Object value) {
      // Kind 0 forwards the value to the loading LiveData and kind 1 to the empty LiveData. The
      // value is passed through unchanged.
      switch (kind) {
         case 0:
            Boolean success = (Boolean) value;
            ((GroupRepository) target).getLoadingVisibility().setValue(success);
            return;
         case 1:
            Boolean error = (Boolean) value;
            ((GroupRepository) target).getEmptyVisibility().setValue(error);
            return;
         default:
            throw null;
      }
   }
}
