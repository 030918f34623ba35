/*
 * Given a category id, this callable shows the back button and replaces the statistics list with
 * the entries whose sub-category belongs to that category.
 */
package app.group.ui

import android.view.View
import com.google.android.material.button.MaterialButton
import com.elrivio.wally.ui.activity.StatisticsActivity
import app.expense.model.Statistics
import app.expense.model.StatisticsResponse
import app.profile.ViewIds

class SubCategoryFilter(private val activity: StatisticsActivity, private val dataSource: StatisticsResponse) : (Long) -> Unit {

    override fun invoke(categoryId: Long){

        val backButton = activity.findViewById<MaterialButton>(ViewIds.backButton).apply {

            visibility = View.VISIBLE

        }
        // findLast takes the last category with a matching id; if none matches, an empty list is
        // submitted.
        val data: List<Statistics> = activity.categories.findLast {

                it.id == categoryId

        }
            ?.let { category ->

                dataSource.data.filter {

                    // An entry is kept only when its subCategoryId equals the id of one of that
                    // category's children.
                    it.subCategoryId in category.categories!!.map { it.id }

                }

            }
            ?: emptyList()
        activity.adapter.submitList(data)

    }

}
