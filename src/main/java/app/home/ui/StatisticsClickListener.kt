/*
 * Click listener that starts the statistics activity from the home fragment's context, passing no
 * extras, whichever view was clicked.
 */
package app.home.ui

import android.content.Intent
import android.view.View
import com.elrivio.wally.ui.activity.StatisticsActivity

class StatisticsClickListener(val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        Intent(fragment.context, StatisticsActivity::class.java).apply {
            fragment.startActivity(this)
        }
    }
}
