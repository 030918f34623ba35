/*
 * When invoked, asks the owner's view model to fetch expenses for the stored user id. With no
 * stored id it does nothing.
 */
package app.home.ui

import app.viewmodel2.FetchExpensesRoutine

class LoadExpensesAction(private val owner: RepeatExpensesFragment) : () -> Unit {
  override fun invoke() {
    owner.preferences.getUserData()?.id?.let { id ->
      owner.viewModel.executeRoutine(
          FetchExpensesRoutine(
              owner.viewModel,
              id.toLong()
                              )
                                    )
    }
  }
}
