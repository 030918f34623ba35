package app.viewmodel

import app.viewmodel2.RepeatExpenseViewModel

/**
 * The RepeatExpenseViewModel that the view-model map registers under this key; a screen that asks the factory
 * for a RepeatExpenseViewModel gets this one.
 */
class BalanceViewModel(repository: GroupRepository) : RepeatExpenseViewModel(repository)
