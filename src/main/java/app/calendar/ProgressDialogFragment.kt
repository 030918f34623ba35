/*
 * Shows a title-less dialog whose content is the progress_view layout. Once the view exists, it
 * plays the Lottie animation from progress.json on a loop at double speed.
 */
package app.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import app.profile.ViewIds
import com.airbnb.lottie.LottieAnimationView
import com.elrivio.wally.R

import androidx.fragment.app.DialogFragment

class ProgressDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply {
            // Window features have to be requested before content is set, so it is done here on
            // the freshly built dialog.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.progress_view, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has already returned the view, so requireView cannot fail here.
        requireView().findViewById<LottieAnimationView>(ViewIds.progressAnimation).run {
            setAnimation("progress.json")
            playAnimation()
            speed = 2f
            loop(true)
        }
    }
}
