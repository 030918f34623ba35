package app.calendar

/**
 * When run, it fires the confirm button's click listener directly, without a user tap.
 */
internal class DeferredButtonClick(val target: ExpenseAddedObserver) :
    Runnable {
    override fun run() {
        target.fragment.binding.confirmButton.callOnClick()
    }
}
