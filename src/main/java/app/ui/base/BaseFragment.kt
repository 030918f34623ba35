/*
 * Base fragment, marked Injectable so FragmentLifecycleHandler injects it on creation. It gives
 * screens shared helpers: showing and hiding a looping progress animation inside a given layout,
 * running an action only while a network is connected, and toasts. onDestroyView calls the open
 * initialize hook, which does nothing unless a subclass overrides it.
 */
package app.ui.base

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.elrivio.wally.R
import app.di.Injectable

open class BaseFragment : Fragment(), Injectable {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    open fun initialize() {
    }

    fun showProgress(progressLayout: ConstraintLayout, progressAnimation: LottieAnimationView) {
        configureProgressAnimation(progressAnimation)
        progressLayout.visibility = View.VISIBLE
    }

    fun hideProgress(progressLayout: ConstraintLayout, progressAnimation: LottieAnimationView) {
        // The animation is paused before the layout is hidden, so it does not keep playing while
        // invisible.
        progressAnimation.pauseAnimation()
        progressLayout.visibility = View.GONE
    }

    fun configureProgressAnimation(animationView: LottieAnimationView) {
        // Loads progress.json from assets and plays it on a loop at double speed.
        animationView.setAnimation("progress.json")
        animationView.playAnimation()
        animationView.setSpeed(2f)
        animationView.loop(true)
    }

    fun runIfConnected(run: () -> Unit) {
        // The fragment must be attached: with a null context, the cast to ConnectivityManager
        // throws.
        val connMgr =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connMgr.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            run()
        } else {
            Toast.makeText(context, getString(R.string.network_error), Toast.LENGTH_LONG).show()
        }
    }

    fun showGenericError(message: String) {
        showToast(getString(R.string.something_went_wrong) + " " + getString(R.string.please_try_again))
    }

    fun showError(message: String) = showToast(message)

    /** The fragment's view with this id, or null while there is no view. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subclass initialize overrides therefore run when the view is torn down, after
        // super.onDestroyView.
        initialize()
    }
}
