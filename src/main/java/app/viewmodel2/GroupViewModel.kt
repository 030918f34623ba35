package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.expense.model.Group
import app.viewmodel.ApiServiceHolder

class GroupViewModel(var repository: ApiServiceHolder) :
    BaseViewModel<app.expense.model.Group>() {
    /**
     * Group lists go here; result holds a single Group from add, update or delete.
     */
    var groups = MutableLiveData<List<Group>>()
}
