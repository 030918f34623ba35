package app.viewmodel

import app.viewmodel2.ExpenseViewModel2

/**
 * The ExpenseViewModel2 that the view-model map registers under this key; a screen that asks the factory
 * for a ExpenseViewModel2 gets this one.
 */
class GroupEditViewModel(repository: GroupRepository) : ExpenseViewModel2(repository)
