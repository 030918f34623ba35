/*
 * Click handler that hands its bound sub-category to the adapter's current onItemClick callback.
 */
package app.ui.adapter

import android.view.View
import app.expense.model.SubCategory

class CategoryClickListener(private val adapter: CategoryAdapter, private val category: SubCategory) : View.OnClickListener {

    override fun onClick(v: View){

        adapter.onItemClick(category)

    }

}
