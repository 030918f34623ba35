/*
 * Names the bill and profile tabs, each with a lowercase text label.
 */
package app.expense.model

enum class TabType(var text: String) {
    BILL("bill"),
    PROFILE("profile")
}
