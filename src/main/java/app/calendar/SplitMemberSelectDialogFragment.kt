/*
 * Shows the split members passed under the INTENT_MEMBER_LIST argument in a list. When the
 * positive button is pressed, it hands that same list to a MemberSelectionListener. Back presses
 * and outside touches are blocked, and dismissal happens in the positive button's handler.
 */
package app.calendar

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import app.expense.model.ExpenseMember
import app.ui.adapter.SplitMemberAdapter
import app.ui.binding.DialogSplitMemberSelectBinding

import com.elrivio.wally.R

import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SplitMemberSelectDialogFragment : DialogFragment() {

    interface MemberSelectionListener {
        fun onMembersSelected(members: ArrayList<ExpenseMember>)
    }

    /**
     * Set by the host; when it is null, the positive button only dismisses.
     */
    var listener: MemberSelectionListener? = null
    /**
     * Replaced by the argument list when one is present, otherwise it stays empty.
     */
    var members: ArrayList<ExpenseMember> = arrayListOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null parent because there is no container yet; setView attaches it to
        // the dialog.
        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_split_member_select, null, false)
        val binding = DialogSplitMemberSelectBinding.bind(layout)
        // Without that argument, neither the list nor the positive button's click handler is set
        // up.
        arguments?.getParcelableArrayList<ExpenseMember>("INTENT_MEMBER_LIST")?.let {
            members = it
            binding.membersRecyclerView.run {
                layoutManager = LinearLayoutManager(context)
                // The adapter and the listener receive the same ArrayList instance held in
                // members.
                adapter = SplitMemberAdapter(null, true, false).apply {
                    submitList(members)
                }

            }

            binding.buttonPositive.setOnClickListener {
                listener?.onMembersSelected(members)
                dismiss()
            }
        }

        val dialog: Dialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle)
            .setView(binding.root)
            .create()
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
