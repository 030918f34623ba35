/*
 * Pairs an expense, defaulting to a fresh Expense, with an optional repeatedAt string.
 */
package app.expense.model

data class ExpenseRequest(
    var expense: Expense = Expense(),
    var repeatedAt: String? = null
)
