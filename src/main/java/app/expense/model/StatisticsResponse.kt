package app.expense.model

/**
 * A month's spending: the total and the amount per sub-category.
 */
data class StatisticsResponse(
    var total: Double? = null,
    var data: List<Statistics> = emptyList()
)
