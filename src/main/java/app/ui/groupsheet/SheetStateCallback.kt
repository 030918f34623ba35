/*
 * Bottom sheet callback whose state-change and slide handlers both do nothing.
 */
package app.ui.groupsheet

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

}
