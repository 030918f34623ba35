/*
 * Shows sub-categories in a grid, each row with its image resource and name. Clicks go through
 * CategoryClickListener, which reads the adapter's onItemClick property at click time. Because
 * that property is a var, replacing it also changes the behaviour of rows that are already bound.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.elrivio.wally.R
import app.expense.model.SubCategory
import app.profile.ViewIds

class CategoryAdapter(
    var onItemClick: (SubCategory) -> Unit
) : ListAdapter<SubCategory, CategoryAdapter.CategoryViewHolder>(diffCallback) {

    /**
     * The view is inflated without being attached, so at this point rootView is the inflated view
     * itself.
     */
    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.grid_category_layout, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {

        val category = getItem(position)

        holder.itemView.findViewById<ShapeableImageView>(ViewIds.categoryImageView).setImageResource(category.resourceId)
        holder.itemView.findViewById<TextView>(ViewIds.categoryTextView).text = category.name
        // A new listener is set on every bind so a recycled row always forwards the item it
        // currently shows.
        holder.itemView.setOnClickListener(CategoryClickListener(this, category))
    }

    companion object {
        /**
         * submitList relies on these checks to decide which rows to keep, move or rebind. Here
         * rows count as the same item only when they are equal in full, and their contents count
         * as unchanged when the ids match.
         */
        val diffCallback = object : DiffUtil.ItemCallback<SubCategory>() {
            override fun areItemsTheSame(
                oldItem: SubCategory,
                newItem: SubCategory
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: SubCategory,
                newItem: SubCategory
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
