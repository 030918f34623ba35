/*
 * Backs member selection, with contacts holding the loaded contact set and the inherited result
 * holding the list of users.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.expense.model.Contact
import app.expense.model.User
import app.viewmodel.UserRepository

open class SelectMemberViewModel(var repository: UserRepository) :
    BaseViewModel<List<User>>() {
    var contacts = MutableLiveData<HashSet<Contact>>()
}
