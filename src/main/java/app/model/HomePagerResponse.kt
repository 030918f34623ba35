package app.model

/**
 * HomePagerResponse response of the backend for the home screen pager
 */
data class HomePagerResponse(
        // previous day expense,
        var yesterDayExpense: Float? = null,
        // pending repeated expenses
        var pendingRepeatedExpenses: Int? = null)
