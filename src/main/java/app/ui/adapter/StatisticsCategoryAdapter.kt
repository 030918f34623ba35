/*
 * Lists spending statistics by subcategory. Each row shows the subcategory's label and icon, the
 * formatted amount and a progress bar animated to that amount's share of the total. Label and icon
 * resource ids are read once from CategoryCatalog at construction, and a row whose subCategoryId
 * is missing from those maps leaves that text or image unchanged. A click on a row goes to
 * SubCategoryClickListener with this adapter and the row's statistics.
 */
package app.ui.adapter

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.Statistics
import app.category.CategoryCatalog
import com.elrivio.wally.R
import kotlinx.android.synthetic.main.statistics_category_view.view.*

class StatisticsCategoryAdapter(
    private val currency: String,
    private var total: Float,
    val onCategoryClick: (categoryId: Long) -> Unit) : ListAdapter<Statistics, StatisticsCategoryAdapter.CategoryViewHolder>(DIFF_CALLBACK) {

    private var categoryNameResIds: HashMap<Long, Int>
    private var categoryIconResIds: HashMap<Long, Int>

    init {
        categoryNameResIds = CategoryCatalog().labelResIds
        categoryIconResIds = CategoryCatalog().iconResIds
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view.rootView)

    /** Shows these statistics, as submitList does. */
    fun setItems(items: List<Statistics>) = submitList(items)

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val statistics = getItem(position)
        statistics?.let {
            with(holder.itemView) {
                setOnClickListener(SubCategoryClickListener(this@StatisticsCategoryAdapter, it))
                categoryNameResIds[it.subCategoryId]?.let { resId ->
                    categoryTextView.text = context.getString(resId)
                }
                categoryIconResIds[it.subCategoryId]?.let { resId ->
                    categoryImageView.setImageResource(resId)
                }
                // The amount_string resource is filled with the currency first and the amount
                // second.
                amountTextView.text = context
                    .getString(R.string.amount_string)
                    .format(currency, statistics.amount)

                statistics.amount?.let { a ->
                    val progress = (a.toFloat() / total) * 100
                    // The animation starts from the bar's current progress, so a recycled row
                    // slides from its old value to the new one over one second.
                    val animator = ObjectAnimator.ofInt(
                        amountProgressIndicator, "progress",
                        amountProgressIndicator.progress, progress.toInt())
                    animator.duration = 1000
                    animator.interpolator = AccelerateDecelerateInterpolator()
                    animator.start()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.statistics_category_view, parent, false)
        return CategoryViewHolder(view)
    }

    // Two objects are the same item when their subCategoryId matches. Their contents match when
    // they are equal.
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Statistics>() {
            override fun areItemsTheSame(oldItem: Statistics, newItem: Statistics): Boolean {
                return oldItem.subCategoryId == newItem.subCategoryId
            }
            override fun areContentsTheSame(oldItem: Statistics, newItem: Statistics): Boolean {
                return oldItem == newItem
            }
        }
    }

}
