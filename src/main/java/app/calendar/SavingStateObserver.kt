package app.calendar

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elrivio.wally.R

import n.g.c.d_2
import n.q.u_2

class SavingStateObserver<T>(val addExpenseDialog: AddExpenseDialog) : u_2<T> {
    override fun onChanged(t: T) {
        // The posted value must be a non-null Boolean, or this cast throws.
        val isSaving: Boolean = t as Boolean
        if (isSaving) {
            // Leaves a breadcrumb that appears in later crash reports.
            FirebaseCrashlytics.getInstance().log("Saving data...")
            addExpenseDialog.binding.dialogTitleTextView.text = addExpenseDialog.getString(R.string.dialog_title_saving)
            // rearrange the dialog's views for the saving state
            val constraintSet = d_2()
            constraintSet.e(addExpenseDialog.binding.parentLayout)
            constraintSet.f(addExpenseDialog.binding.savingAnimation.id, 3, R.id.headerContainerLayout, 4)
            constraintSet.f(addExpenseDialog.binding.savingAnimation.id, 4, 0, 4)
            constraintSet.d(addExpenseDialog.binding.cameraImageView.id, 3)
            constraintSet.d(addExpenseDialog.binding.galleryImageView.id, 3)
            constraintSet.f(addExpenseDialog.binding.cameraImageView.id, 4, 0, 3)
            constraintSet.f(addExpenseDialog.binding.galleryImageView.id, 4, 0, 3)
            constraintSet.d(addExpenseDialog.binding.buttonPositive.id, 4)
            constraintSet.d(addExpenseDialog.binding.buttonNegative.id, 4)
            constraintSet.d(addExpenseDialog.binding.noteLayout.id, 7)
            constraintSet.f(addExpenseDialog.binding.noteLayout.id, 6, 0, 7)
            constraintSet.f(addExpenseDialog.binding.buttonPositive.id, 3, 0, 4)
            constraintSet.f(addExpenseDialog.binding.buttonNegative.id, 3, 0, 4)
            constraintSet.b(addExpenseDialog.binding.parentLayout)
            // Uses the same "progress.json" animation at double speed as ProgressDialogFragment.
            addExpenseDialog.binding.savingAnimation.run {
                setAnimation("progress.json")
                g()
                speed = 2f
                e(true)
            }
        } else
            addExpenseDialog.binding.savingAnimation.f()
    }
}
