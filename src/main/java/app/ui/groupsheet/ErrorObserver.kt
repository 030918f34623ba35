/*
 * Whatever value arrives, shows a toast of two error strings joined with no separator.
 */
package app.ui.groupsheet

import androidx.lifecycle.Observer
import com.elrivio.wally.R

class ErrorObserver<T>(private val fragment: GroupSheetDialog) : Observer<T> {
    override fun onChanged(t: T) {
        val errorMessage = """${fragment.getString(R.string.something_went_wrong)}${fragment.getString(R.string.please_try_again)}"""
        fragment.showToast(errorMessage)
    }
}
