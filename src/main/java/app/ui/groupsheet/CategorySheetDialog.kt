/*
 * Shows the category tree as a two-column grid in a bottom sheet so the user can drill down to one
 * category. Tapping a category that has children shows those children and reveals the back button.
 * Tapping one with no children reports it to the listener and closes the sheet. The back button
 * hides itself and reloads the whole tree from CategoryCatalog, so it always returns to the root
 * level, not one level up. The sheet behavior comes from the content view's parent, so it is read
 * only after setContentView.
 */
package app.ui.groupsheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elrivio.wally.R

import app.ui.adapter.CategoryAdapter
import app.category.CategoryCatalog
import app.expense.model.SubCategory

class CategorySheetDialog : BottomSheetDialogFragment() {
    var behavior: BottomSheetBehavior<View>? = null
    var listener: CategoryListener? = null

    interface CategoryListener {
        fun onCategoryChosen(category: SubCategory)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(this.context, R.layout.category_bottom_sheet_layout, null)
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setContentView(view)

        val recycler = view.findViewById<RecyclerView>(R.id.categoryRecyclerView)
        val backButton = view.findViewById<ImageView>(R.id.backButton)
        val layoutManager = GridLayoutManager(this.context, 2)
        recycler.layoutManager = layoutManager
        // The adapter is declared before it is built so the click lambda can call submitList on
        // the adapter it belongs to.
        var adapter: CategoryAdapter? = null
        adapter = CategoryAdapter {
            backButton.visibility = View.VISIBLE
            // A category without children is a final choice
            if (it.categories?.isEmpty()!!) {
                listener?.onCategoryChosen(it)
                dismiss()
            }
            adapter?.submitList(it.categories)
            recycler.layoutManager = layoutManager
        }
        recycler.adapter = adapter
        this.context?.let {
            val categories = CategoryCatalog().buildCategoryTree(it)
            adapter?.submitList(categories)
        }
        backButton.setOnClickListener {
            backButton.visibility = View.GONE
            this.context?.let { ctx ->
                adapter?.submitList(CategoryCatalog().buildCategoryTree(ctx))
            }
        }

        // The content view gets a parent only after setContentView, so this lookup must stay after
        // that call.
        behavior = BottomSheetBehavior.from(view.parent as View)
        behavior?.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        behavior?.addBottomSheetCallback(SheetStateCallback())



        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener here means no category is reported to a host the sheet is no
        // longer attached to.
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // The sheet opens collapsed, at the automatic peek height set in onCreateDialog.
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
