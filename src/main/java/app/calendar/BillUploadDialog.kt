/*
 * A bill-upload dialog lets the user pick an image from the camera or the gallery, uploads it
 * through the view model under the bill tab type and shows progress while it runs. When an image
 * result is handled, the options slide off to the right, the progress bar moves to the centre, and
 * an observer follows the upload status. The shared constraintSet is created in onActivityResult
 * and is then reused by switchLayout and animateLayoutChange, so it must exist before any status
 * arrives.
 */
package app.calendar

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.expense.model.TabType
import app.home.ui.ImagePickerFragment
import app.model.UploadStatus
import app.ui.binding.DialogUploadFromBinding
import app.viewmodel2.ExpenseViewModel2
import com.elrivio.wally.R
import javax.inject.Inject

class BillUploadDialog : ImagePickerFragment() {

    /**
     * Only a SUCCESS status calls this, passing the file name reported by the upload.
     */
    interface UploadCallback {
        fun onUploaded(filename: String)
    }

    lateinit var viewModel: ExpenseViewModel2

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * When null, a successful upload still shows the toast and closes the dialog.
     */
    var listener: UploadCallback? = null
    lateinit var binding: DialogUploadFromBinding
    lateinit var constraintSet: ConstraintSet

    /**
     * LOADING only moves the progress bar. SUCCESS and ERROR both reset the constraints from the
     * layout resource, but only SUCCESS notifies the listener and dismisses.
     */
    private val uploadStatusObserver = object : Observer<UploadStatus> {
        override fun onChanged(uploadStatus: UploadStatus) {
            when (uploadStatus.status) {
                UploadStatus.UploadStatusType.LOADING -> {
                    binding.imageUploadProgressBar.progress = uploadStatus.progress
                }
                UploadStatus.UploadStatusType.SUCCESS -> {
                    binding.imageUploadProgressBar.progress = uploadStatus.progress
                    switchLayout(R.layout.dialog_upload_from, binding.parentLayout)
                    showToast(getString(R.string.bill_upload_success))
                    listener?.onUploaded(uploadStatus.filename)
                    dismiss()
                }

                UploadStatus.UploadStatusType.ERROR -> {
                    switchLayout(R.layout.dialog_upload_from, binding.parentLayout)
                }
            }
        }
    }

    /**
     * Replaces the shared constraintSet with the constraints read from the layout resource id,
     * then animates parentLayout into them.
     */
    fun switchLayout(id: Int, layout: ConstraintLayout) {
        constraintSet.clone(context, id)
        animateLayoutChange(binding.parentLayout)
    }

    /**
     * The dialog is made non-cancelable on both the Dialog and the DialogFragment, so the back
     * button and outside taps cannot close it. Only the close button dismisses it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewModel = ViewModelProvider(this, viewModelFactory)[ExpenseViewModel2::class.java]

        binding = DialogUploadFromBinding.inflate(LayoutInflater.from(context))
        binding.cameraLayout.setOnClickListener {
            startCameraOrRequestPermission()
        }
        binding.galleryLayout.setOnClickListener {
            pickImageFromGallery()
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        return MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle).apply {
            setView(binding.root)
        }.create().apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            this@BillUploadDialog.isCancelable = false
            show()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE || requestCode == REQUEST_IMAGE_GET) {
                // The lambda's argument, it, is what gets passed to uploadImage.
                handleImageResult(data, requestCode, "user", currentPhotoPath) {
                    binding.closeButton.visibility = View.GONE
                    binding.dialogTitleTextView.text = getString(R.string.uploading)
                    // Cloning the current layout means only the connections changed below differ
                    // from what is on screen.
                    constraintSet = ConstraintSet()
                    constraintSet.clone(binding.parentLayout)

                    // move the upload options out to the end and center the progress bar
                    val uploadLayout = binding.uploadLayout
                    // Tying the options' start to the parent's end pushes them past the right
                    // edge. Clearing END removes the constraint that would pull them back.
                    constraintSet.connect(uploadLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    constraintSet.clear(uploadLayout.id, ConstraintSet.END)

                    val progress = binding.imageUploadProgressBar
                    // Binding both edges to the parent centres the progress bar horizontally.
                    constraintSet.connect(progress.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    constraintSet.connect(progress.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                    animateLayoutChange(binding.parentLayout)
                    // The observer is tied to this fragment's lifecycle.
                    viewModel.uploadImage(it, TabType.BILL.text).observe(this, uploadStatusObserver)
                }
            }
        }
    }

    override fun clearViews() {
    }

    private fun animateLayoutChange(layout: ConstraintLayout) {
        val changeBounds = ChangeBounds()
        changeBounds.interpolator = AnticipateOvershootInterpolator(1.0f)
        changeBounds.duration = 500
        // The transition must begin before applyTo so that the bounds change is captured and
        // animated over 500 ms with a slight anticipate and overshoot.
        TransitionManager.beginDelayedTransition(layout, changeBounds)
        constraintSet.applyTo(layout)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
