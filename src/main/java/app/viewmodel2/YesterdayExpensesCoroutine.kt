package app.viewmodel2

import java.time.LocalDateTime

/**
 * Loads yesterday's total and the count of pending repeat expenses; the date sent is now's, as
 * the statistics screen sends it.
 */
class YesterdayExpensesCoroutine(private val viewModel: ExpenseViewModel2, private val userId: Long) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.yesterdayExpenses.value =
            viewModel.expenseRepository.apiService.getYesterdayExpense(userId, LocalDateTime.now().toString()).await()
    }
}
