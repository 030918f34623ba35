/*
 * Switches a bottom sheet dialog between its form and a saving state, driven by a Boolean value.
 * True blocks cancelling, pushes the form above the parent and centres a looping animation. False
 * allows cancelling, reloads the sheet layout's constraints into the dialog's constraintSet and
 * pauses the animation. Both directions change constraints inside a 500 ms delayed transition, so
 * the move is animated.
 */
package app.ui.groupsheet

import android.view.animation.AnticipateOvershootInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.elrivio.wally.R

class SavingObserver<T>(private val dialog: GroupSheetDialog) : Observer<T> {
    override fun onChanged(t: T) {
        when (t as Boolean) {
            true -> {
                dialog.isCancelable = false
                val root = dialog.binding.parentLayout

                // Slide the form out above the sheet and centre the saving animation
                val set = ConstraintSet().apply { clone(root) }
                with(set) {
                    // The top link must be cleared first. The form is then held only by its bottom
                    // edge at the parent's top, which places it just outside the visible area.
                    clear(dialog.binding.addGroupLayout.id, ConstraintSet.TOP)
                    connect(
                            dialog.binding.addGroupLayout.id,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP)
                    connect(
                            dialog.binding.savingAnimation.id,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP)
                    connect(
                            dialog.binding.savingAnimation.id,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM)
                }


                val transition = AutoTransition().apply {
                    interpolator = AnticipateOvershootInterpolator(1.0f)
                    duration = 500
                }
                // This must come before applyTo so the constraint change is captured and animated
                // rather than applied instantly.
                TransitionManager.beginDelayedTransition(dialog.binding.parentLayout, transition)
                set.applyTo(dialog.binding.parentLayout)
                with(dialog.binding.savingAnimation) {
                    setAnimation("progress.json")
                    playAnimation()
                    speed = 2f
                    loop(true)
                }
            }
            false -> {
                dialog.isCancelable = true
                val root = dialog.binding.parentLayout
                // Restore the constraints of the original sheet layout
                dialog.constraintSet.load(dialog.context, R.layout.group_bottom_sheet_layout)
                val transition = AutoTransition().apply {
                    interpolator = AnticipateOvershootInterpolator(1.0f)
                    duration = 500
                }
                TransitionManager.beginDelayedTransition(root, transition)
                dialog.constraintSet.applyTo(root)
                root.setConstraintSet(null)
                root.requestLayout()
                // Pausing rather than cancelling leaves the animation at its current frame while
                // the sheet transitions back.
                dialog.binding.savingAnimation.pauseAnimation()
            }
        }
    }
}
