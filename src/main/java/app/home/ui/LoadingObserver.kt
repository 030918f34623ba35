/*
 * Maps the loading flag onto the fragment: true shows the progress view, false hides it.
 */
package app.home.ui

import androidx.lifecycle.Observer

class LoadingObserver(private val fragment: GroupListFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        if (it) fragment.showProgress()
        else fragment.hideProgress()
    }
}
