/*
 * Lists languages for selection and marks the selected one with a check image. As a ListAdapter,
 * it gets its rows through submitList and diffs old against new with DIFF_CALLBACK, so only rows
 * that changed are rebound. Each bind attaches a LanguageClickListener that carries that row's
 * Language back to onLanguageSelected.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.Language
import app.profile.ViewIds
import com.elrivio.wally.R

class LanguageAdapter(
    var onLanguageSelected: (language: Language) -> Unit
) : ListAdapter<Language, LanguageAdapter.LanguageViewHolder>(DIFF_CALLBACK) {

    class LanguageViewHolder(val view: View) : RecyclerView.ViewHolder(view.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.language_view,
                parent,
                false
            )
        )
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Language>() {
            override fun areItemsTheSame(oldItem: Language, newItem: Language): Boolean {
                // Rows count as the same item when their ids match, and as unchanged when the
                // languages are equal.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Language, newItem: Language): Boolean {
                // Uses Language's equals, so what counts as changed content depends on how
                // Language defines equality.
                return oldItem == newItem
            }

        }
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        getItem(position)?.let { language ->
            holder.view.findViewById<TextView>(ViewIds.textViewLanguage).text =
                language.displayName
            // GONE rather than INVISIBLE, so unselected rows reserve no space for the check mark.
            if (language.selected) {
                holder.view.findViewById<ImageView>(ViewIds.checkImageView).visibility =
                    View.VISIBLE
            } else {
                holder.view.findViewById<ImageView>(ViewIds.checkImageView).visibility =
                    View.GONE
            }
            // A fresh listener is attached on every bind and replaces the previous one, so a
            // recycled row reports the language it now shows.
            holder.itemView.setOnClickListener(LanguageClickListener(this, language))
        }
    }
}
