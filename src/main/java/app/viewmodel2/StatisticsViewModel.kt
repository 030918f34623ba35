package app.viewmodel2

import app.expense.model.StatisticsResponse
import app.viewmodel.ExpenseRepository

class StatisticsViewModel(var repository: ExpenseRepository) :
    BaseViewModel<StatisticsResponse>() {


    fun getStatistics(id: Long, dateSelector: String?) {
        executeRoutine {
            // A null dateSelector is passed through to the service unchanged.
            result.value = repository.apiService.getStatistics(id, dateSelector).await()
        }
    }

}
