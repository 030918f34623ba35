/*
 * View model whose inherited result holds the app version, backed by a user repository.
 */
package app.viewmodel2

import app.viewmodel.UserRepository

open class HomeNavViewModel(var repository: UserRepository) :
    BaseViewModel<app.expense.model.AppVersion>()
