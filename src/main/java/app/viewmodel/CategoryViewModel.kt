package app.viewmodel

import app.viewmodel2.StatisticsViewModel

/**
 * The StatisticsViewModel that the view-model map registers under this key; a screen that asks the factory
 * for a StatisticsViewModel gets this one.
 */
class CategoryViewModel(repository: ExpenseRepository) : StatisticsViewModel(repository)
