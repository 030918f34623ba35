/*
 * Adapts a plain lambda to the category sheet's listener and passes each chosen subcategory
 * straight through to it.
 */
package app.group.ui

import app.expense.model.SubCategory
import app.ui.groupsheet.CategorySheetDialog

internal class SubCategoryCallback(
    private val callback: (SubCategory) -> Unit
) : CategorySheetDialog.CategoryListener {
    override fun onCategoryChosen(subCategory: SubCategory) {
        callback.invoke(subCategory)
    }
}
