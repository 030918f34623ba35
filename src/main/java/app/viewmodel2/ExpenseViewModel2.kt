package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.expense.model.Expense
import app.model.HomePagerResponse
import app.viewmodel.ExpenseRepository
import app.viewmodel.ServiceHolder
import java.io.File

/**
 * Adds and updates expenses (result carries the saved expense), loads the home summary and
 * uploads bill images.
 */
class ExpenseViewModel2(var expenseRepository: ExpenseRepository) : BaseViewModel<Expense>() {
    val yesterdayExpenses = MutableLiveData<HomePagerResponse>()
    private val uploads = ServiceHolder()

    fun uploadImage(file: File, folder: String) = uploads.store.uploadImage(file, folder)
}
