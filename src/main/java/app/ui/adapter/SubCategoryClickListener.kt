/*
 * Click handler that passes the statistics entry's sub-category id to the adapter's
 * onCategoryClick, and does nothing when that id is null.
 */
package app.ui.adapter

import android.view.View
import app.expense.model.Statistics

class SubCategoryClickListener(private val adapter: StatisticsCategoryAdapter, private val statistics: Statistics) : View.OnClickListener {

    override fun onClick(v: View) {

        statistics.subCategoryId?.let { adapter.onCategoryClick(it) }

    }

}
