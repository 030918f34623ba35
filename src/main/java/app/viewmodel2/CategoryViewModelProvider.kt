package app.viewmodel2

import app.viewmodel.ExpenseRepository
import javax.inject.Provider

class CategoryViewModelProvider(private val repository: Provider<ExpenseRepository>) : Provider<StatisticsViewModel> {
    override fun get() = StatisticsViewModel(repository.get())
}
