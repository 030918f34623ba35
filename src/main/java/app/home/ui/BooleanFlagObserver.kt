package app.home.ui

import androidx.lifecycle.Observer

/**
 * Has no state, so one object serves every registration. Loading values are received but not
 * rendered.
 */
object BooleanFlagObserver : Observer<Boolean> {
  override fun onChanged(t: Boolean?) {
    // loading state is not displayed
  }
}
