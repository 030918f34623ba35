package app.calendar

/**
 * When run, it fires the negative button's click listener, closing the dialog without a user tap.
 */
internal class DeferredButtonClick(val target: ExpenseAddedObserver<*>) :
    Runnable {
    override fun run() {
        target.addExpenseDialog.binding.buttonNegative.callOnClick()
    }
}
