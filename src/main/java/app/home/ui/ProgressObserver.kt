/*
 * Shows or hides the fragment's progress overlay from a Boolean loading value, looking the views
 * up on each change. A non-Boolean value or a missing fragment view throws.
 */
package app.home.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.elrivio.wally.R

class ProgressObserver<T>(private val fragment: RepeatExpensesFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val progressLayout = fragment.view?.findViewById<ConstraintLayout>(R.id.progressLayout)!!
        val progressAnimation = fragment.view?.findViewById<LottieAnimationView>(R.id.progressAnimation)!!
        when(t as Boolean){
            true -> fragment.showProgress(progressLayout, progressAnimation)
            false -> fragment.hideProgress(progressLayout, progressAnimation)
        }
    }
}
