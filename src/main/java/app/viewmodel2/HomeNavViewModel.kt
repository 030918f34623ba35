package app.viewmodel2

import app.viewmodel.UserRepository

/**
 * result carries the AppVersion fetched by GetVersionCoroutine.
 */
class HomeNavViewModel(var repository: UserRepository) :
    BaseViewModel<app.expense.model.AppVersion>()
