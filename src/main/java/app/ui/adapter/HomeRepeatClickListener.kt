/*
 * Forwards every click to the adapter's onRepeatClick, read when the click happens.
 */
package app.ui.adapter

import android.view.View

class HomeRepeatClickListener(private val homeAdapter: HomeAdapter) : View.OnClickListener {
    override fun onClick(p0: View?) {
        homeAdapter.onRepeatClick()
    }
}
