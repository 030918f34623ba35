/*
 * Presents a non-cancelable dialog in which the user finishes an expense taken from its arguments:
 * a required note title, an optional description, an optional monthly repeat and an optional bill
 * photo. onCreateDialog builds the view model and its observers, binds the inflated views, wires
 * the buttons and returns the dialog. A picked or captured image comes back through
 * onActivityResult, which switches to the upload layout and uploads the file. uploadObserver then
 * records the uploaded file name on the shared expense and returns to the note layout, so a later
 * save sends it. Layout switches are animated by animateToLayout, which applies constraint sets
 * loaded from other layout files.
 */
package app.calendar

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.home.ui.ImagePickerFragment
import app.expense.model.Expense
import app.expense.model.ExpenseRequest
import app.expense.model.SplitType
import app.expense.model.TabType
import app.model.UploadStatus.UploadStatusType as Status
import app.model.UploadStatus
import app.session.PrefsStore
import app.ui.binding.ExpenseDialogBinding
import app.viewmodel2.AddExpenseCoroutine
import app.viewmodel2.ExpenseViewModel2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.elrivio.wally.R
import java.time.LocalDateTime

class AddExpenseDialog : ImagePickerFragment() {


    interface Listener {
        fun onExpenseSaved()
    }


    /**
     * Must be assigned before onCreateDialog runs; reading it earlier throws
     * UninitializedPropertyAccessException, and the same holds for preferences.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var listener: Listener? = null
    /**
     * One instance is reused by every animateToLayout call, and each load replaces the constraints
     * it held before.
     */
    private var constraintSet = ConstraintSet()
    lateinit var binding: ExpenseDialogBinding
    lateinit var viewModel: ExpenseViewModel2


    lateinit var preferences: PrefsStore

    /** Expense passed in the arguments and completed by this dialog */
    private lateinit var expense: Expense
    /**
     * On SUCCESS the file name is stored on the expense, so the request built by the positive
     * button carries it. On ERROR the dialog only returns to the note layout, and no file name is
     * recorded.
     */
    val uploadObserver = Observer<UploadStatus> { status ->
        when (status.status) {
            Status.SUCCESS -> {
                binding.imageUploadProgressBar?.setProgress(status.progress)
                animateToLayout(R.layout.expense_dialog_note, binding.parentLayout)
                expense.billFileName = status.filename
            }
            Status.LOADING -> {
                binding.imageUploadProgressBar?.setProgress(status.progress)
            }
            Status.ERROR -> {
                animateToLayout(R.layout.expense_dialog_note, binding.parentLayout)
            }
        }
    }


    /**
     * Acts only on RESULT_OK with one of the two image request codes. The callback gets the chosen
     * file, shows the upload layout and starts an upload tagged as a bill, observed with this
     * fragment as lifecycle owner.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    REQUEST_IMAGE_CAPTURE, REQUEST_IMAGE_GET -> {
                        handleImageResult(data, requestCode, "user", currentPhotoPath) { file ->
                            animateToLayout(R.layout.expense_dialog_upload, binding.parentLayout)
                            viewModel.uploadImage(file, TabType.BILL.text).observe(this, uploadObserver)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViews() {

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The view model is scoped to this fragment. The three observers registered next receive
        // the outcome of the save started by the positive button.
        viewModel = ViewModelProvider(this, viewModelFactory)[ExpenseViewModel2::class.java]
        viewModel.result.observe(this, ExpenseAddedObserver(this))
        viewModel.errorMessage.observe(this, ErrorMessageObserver(this))
        viewModel.loading.observe(this, SavingStateObserver(this))


        // The view is inflated without a parent because the dialog builder, not the fragment,
        // attaches it.
        val v = LayoutInflater.from(context).inflate(R.layout.expense_dialog, null, false)

        // Looks up a view of the layout, failing on the first one that is missing
        fun <T : View> requireView(id: Int): T = v.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        // Any view missing from the layout throws here, before the dialog is built. The inflated
        // root fills two slots of the binding.
        binding = ExpenseDialogBinding(
            v as ConstraintLayout,
            requireView<MaterialButton>(R.id.buttonNegative),
            requireView<MaterialButton>(R.id.buttonPositive),
            requireView<ImageView>(R.id.cameraImageView),
            requireView<ConstraintLayout>(R.id.checkLayout),
            requireView<EditText>(R.id.descriptionEditText),
            requireView<TextView>(R.id.dialogTitleTextView),
            requireView<ImageView>(R.id.galleryImageView),
            requireView<Guideline>(R.id.guideline3),
            requireView<ConstraintLayout>(R.id.headerContainerLayout),
            requireView<LinearProgressIndicator>(R.id.imageUploadProgressBar),
            requireView<ImageView>(R.id.imgCancel),
            requireView<ImageView>(R.id.imgCheck),
            requireView<ImageView>(R.id.imgCircle),
            requireView<ConstraintLayout>(R.id.noteLayout),
            v,
            requireView<CheckBox>(R.id.repeatCheckBox),
            requireView<LottieAnimationView>(R.id.savingAnimation),
            requireView<EditText>(R.id.titleEditText),
            requireView<TextView>(R.id.txtRepeat)
        )
        // If the arguments lack INTENT_EXPENSE, expense stays uninitialized and the first access
        // below throws.
        arguments?.let { args ->
            args.getParcelable<Expense>("INTENT_EXPENSE")?.let { expense = it }
        }
        arguments?.let {
            if (it.getBoolean("INTENT_HOST"))
                showNoteLayout()
        }
        // Without a context nothing is wired, and the default dialog from the superclass is
        // returned.
        context?.let {
            with(binding) {
                cameraImageView.setOnClickListener { startCameraOrRequestPermission() }
                galleryImageView.setOnClickListener { pickImageFromGallery() }
                // An expense that comes without a split type (group and friends screens set one)
                // is a plain one.
                expense.splitType = expense.splitType ?: SplitType(1, "None")
                showNoteLayout()
                expense.subCategory?.let { subCategory ->
                    subCategory.name?.let { name ->
                        titleEditText.setText(name)
                    }
                }
                // Saving runs only when the button label is not the "next" string. showNoteLayout
                // sets the label to "add", which enables this path.
                buttonPositive.setOnClickListener {
                    if (buttonPositive.text != getString(R.string.dialog_button_next)) {
                        (getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(titleEditText.windowToken, 0)
                        (getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.descriptionEditText.windowToken, 0)
                        // An empty title stops the save and shows an error on the field. A blank
                        // description leaves whatever description the expense already had.
                        val title = titleEditText.text
                        if (title.isNotEmpty()) {
                            expense.text = title.toString()
                            val description = descriptionEditText.text
                            if (description.isNotEmpty()) {
                                expense.description = description.toString()
                            }
                            preferences.getUserData()?.let { expense.user = it }
                            val request = ExpenseRequest()
                            request.expense = expense
                            if (binding.repeatCheckBox.isChecked) {
                                // The repeat date is one month from now, as an ISO-8601 local
                                // date-time string. plusMonths clamps the day, so a save on day 31
                                // maps to the last day of a shorter next month.
                                request.repeatedAt = LocalDateTime.now().plusMonths(1).toString()
                            }
                            // The coroutine receives both the view model and the request. Its
                            // outcome comes back through the observers registered at creation.
                            viewModel.executeRoutine(AddExpenseCoroutine(viewModel, request))
                        } else {
                            titleEditText.setError("Note cannot be empty")
                        }
                    }
                }

                // The negative button is the only dismissal route, because the dialog below can be
                // cancelled neither by touch nor by back press.
                buttonNegative.setOnClickListener {
                    this@AddExpenseDialog.dialog?.dismiss()
                }
                val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle)
                builder.setView(root)
                val dialog = builder.create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                // Both the dialog and the fragment are marked non-cancelable, so the back key
                // cannot dismiss the dialog either.
                isCancelable = false
                // The dialog is shown here, before the fragment receives it.
                dialog.show()
                return dialog
            }
        }
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Views are matched by ID against the constraints of the given layout file.
     * beginDelayedTransition has to precede applyTo, or the change appears without the 500 ms
     * anticipate-overshoot animation (tension 0.5).
     */
    fun animateToLayout(@LayoutRes layoutId: Int, root: ConstraintLayout) {
        constraintSet.load(context, layoutId)

        val transition = ChangeBounds()
        transition.interpolator = AnticipateOvershootInterpolator(.5f)
        transition.duration = 500

        TransitionManager.beginDelayedTransition(root, transition)
        constraintSet.applyTo(root)
        root.setConstraintSet(null) // reset the ConstraintSet
        root.requestLayout() // redraw the layout
    }

    /**
     * Besides switching layouts, this sets the positive button label that the save check compares
     * against.
     */
    fun showNoteLayout() {
        animateToLayout(R.layout.expense_dialog_note, binding.parentLayout)
        binding.buttonPositive.text = getString(R.string.dialog_button_add)
        binding.dialogTitleTextView.text = getString(R.string.dialog_title_note)
    }


    companion object {

        /**
         * @param expense expense shown and completed by the dialog
         * @param host    whether the note layout is shown when the dialog is created
         * */

        fun newInstance(expense: Expense, host: Boolean): AddExpenseDialog {
            // These keys must match the ones onCreateDialog reads, or the expense and the host
            // flag are lost.
            val args = Bundle()
            args.putParcelable("INTENT_EXPENSE", expense)
            args.putBoolean("INTENT_HOST", host)
            val dialog = AddExpenseDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
