/*
 * Switches the add-expense dialog into or out of its saving state from a Boolean value. On true it
 * logs a Crashlytics breadcrumb and retitles the dialog. It then rewires the constraints so the
 * progress animation fills the area under the header, anchors the camera, gallery, note and button
 * views outside the parent's bounds, and starts a looping Lottie animation. On false it only
 * pauses that animation and leaves the layout as arranged.
 */
package app.calendar

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elrivio.wally.R

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer

class SavingStateObserver<T>(val addExpenseDialog: AddExpenseDialog) : Observer<T> {
    override fun onChanged(t: T) {
        // Unchecked cast: the observed value must be a non-null Boolean.
        val isSaving: Boolean = t as Boolean
        if (isSaving) {
            FirebaseCrashlytics.getInstance().log("Saving data...")
            addExpenseDialog.binding.dialogTitleTextView.text = addExpenseDialog.getString(R.string.dialog_title_saving)
            // rearrange the dialog's views for the saving state
            val constraintSet = ConstraintSet()
            constraintSet.clone(addExpenseDialog.binding.parentLayout)
            // Tying the animation's top to the header's bottom and its bottom to the parent's
            // bottom makes it span the space below the header.
            constraintSet.connect(addExpenseDialog.binding.savingAnimation.id, ConstraintSet.TOP, R.id.headerContainerLayout, ConstraintSet.BOTTOM)
            constraintSet.connect(addExpenseDialog.binding.savingAnimation.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // Old TOP constraints are cleared first, then the bottoms are tied to the parent's
            // TOP, so the image views sit above the visible area instead of being pulled by two
            // anchors.
            constraintSet.clear(addExpenseDialog.binding.cameraImageView.id, ConstraintSet.TOP)
            constraintSet.clear(addExpenseDialog.binding.galleryImageView.id, ConstraintSet.TOP)
            constraintSet.connect(addExpenseDialog.binding.cameraImageView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(addExpenseDialog.binding.galleryImageView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.clear(addExpenseDialog.binding.buttonPositive.id, ConstraintSet.BOTTOM)
            constraintSet.clear(addExpenseDialog.binding.buttonNegative.id, ConstraintSet.BOTTOM)
            // The note layout's END is dropped and its START tied to the parent's END, which
            // places it past the right edge; the buttons are likewise pushed below the bottom
            // edge.
            constraintSet.clear(addExpenseDialog.binding.noteLayout.id, ConstraintSet.END)
            constraintSet.connect(addExpenseDialog.binding.noteLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(addExpenseDialog.binding.buttonPositive.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(addExpenseDialog.binding.buttonNegative.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // Constraints not touched above keep their cloned values when applied.
            constraintSet.applyTo(addExpenseDialog.binding.parentLayout)
            addExpenseDialog.binding.savingAnimation.run {
                setAnimation("progress.json")
                playAnimation()
                speed = 2f
                loop(true)
            }
        } else
            addExpenseDialog.binding.savingAnimation.pauseAnimation()
    }
}
