/*
 * Forwards each error message from the group view model to the fragment's error display.
 */
package app.home.ui

import androidx.lifecycle.Observer

class GroupMessageObserver(val fragment: GroupListFragment) : Observer<String> {
    override fun onChanged(it: String) {
        fragment.showMessage(it)
    }
}
