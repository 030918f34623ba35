package app.ui.adapter

import android.view.View
import android.widget.ImageView
import app.expense.model.User
import app.profile.ViewIds

/**
 * Toggles a contact's selection by flipping user.isSelected and the row's check image together.
 * The current state is read from the image's visibility rather than from the user.
 */
class ContactCheckListener(private val view: View, private val user: User) : View.OnClickListener {

    override fun onClick(v: View) {

        if (view.findViewById<ImageView>(ViewIds.checkImageView).visibility == View.VISIBLE) {

            user.isSelected = false

            view.findViewById<ImageView>(ViewIds.checkImageView).visibility = View.GONE

        } else {

            user.isSelected = true

            view.findViewById<ImageView>(ViewIds.checkImageView).visibility = View.VISIBLE

        }

    }
}
