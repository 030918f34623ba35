/*
 * View model over a user repository whose inherited result holds a single user.
 */
package app.viewmodel2

import app.expense.model.User
import app.viewmodel.UserRepository

class MemberViewModel(var repository: UserRepository) : BaseViewModel<User>()
