/*
 * Shows the expense tutorial as a modal dialog fragment built from an inflated layout.
 * onCreateDialog inflates the layout, checks that each of its eight expected views exists, makes
 * the positive button dismiss the fragment, then wraps the layout in a styled Material alert
 * dialog that closes only through that button.
 */
package app.tutorial.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elrivio.wally.R

class ExpenseTutorialDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The null parent with attachToRoot false returns the root detached, which setView below
        // needs.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_expense_tutorial, null, false)

        val buttonPositive = view.findViewById<MaterialButton>(R.id.buttonPositive)
        val headerContainerLayout = view.findViewById<ConstraintLayout>(R.id.headerContainerLayout)
        val headerImageView = view.findViewById<ImageView>(R.id.headerImageView)
        val subTitleTextView = view.findViewById<TextView>(R.id.subTitleTextView)
        val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
        val txt1 = view.findViewById<TextView>(R.id.txt1)
        val txt2 = view.findViewById<TextView>(R.id.txt2)
        val txt3 = view.findViewById<TextView>(R.id.txt3)

        // Every view of the layout is required; report the first one that is missing.
        val missingId = when {
            buttonPositive == null -> R.id.buttonPositive
            headerContainerLayout == null -> R.id.headerContainerLayout
            headerImageView == null -> R.id.headerImageView
            subTitleTextView == null -> R.id.subTitleTextView
            titleTextView == null -> R.id.titleTextView
            txt1 == null -> R.id.txt1
            txt2 == null -> R.id.txt2
            txt3 == null -> R.id.txt3
            else -> null
        }
        if (missingId != null) {
            // getResourceName turns the numeric id into its readable resource name for the
            // message, so a broken layout fails at dialog creation.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // Because back presses and outside touches are turned off below, this click is the only
        // way to close the dialog.
        buttonPositive.setOnClickListener {
            dismiss()
        }

        return MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle).apply {
            // The cast throws ClassCastException unless the inflated root is a ConstraintLayout.
            setView(view as ConstraintLayout)
        }.create().apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // DialogFragment applies its own cancelable flag to the dialog it receives, so the
            // fragment flag must be false too or the dialog setting above would be overwritten.
            this@ExpenseTutorialDialog.isCancelable = false
            show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
