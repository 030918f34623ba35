package app.viewmodel2

import app.expense.model.StatisticsResponse
import app.viewmodel.ExpenseRepository

class StatisticsViewModel(var repository: ExpenseRepository) :
    BaseViewModel<StatisticsResponse>() {


    fun getStatistics(id: Long, dateSelector: String) {
        executeRoutine {
            result.value = repository.apiService.getStatistics(id, dateSelector).await()
        }
    }

}
