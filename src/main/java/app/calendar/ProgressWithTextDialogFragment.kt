/*
 * Builds a Material alert dialog around the dialog_progress_with_text layout and locks it open.
 * Back presses and outside touches do not close it, so it stays until it is dismissed in code.
 */
package app.calendar

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.profile.ViewIds
import com.elrivio.wally.R

import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ProgressWithTextDialogFragment() : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_progress_with_text, view?.findViewById<CoordinatorLayout>(ViewIds.parent), false)
        val dialog: Dialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle)
            .setView(layout)
            .create()
        // Both the Dialog flags and the fragment's isCancelable are set, because DialogFragment
        // applies its own cancelable setting to the dialog it manages.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        isCancelable = false
        dialog.show()
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
