package app.viewmodel

import app.viewmodel2.ExpenseListViewModel

/**
 * The ExpenseListViewModel that the view-model map registers under this key; a screen that asks the factory
 * for a ExpenseListViewModel gets this one.
 */
class GroupListViewModel(repository: GroupRepository) : ExpenseListViewModel(repository)
