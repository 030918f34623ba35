/*
 * When invoked, this zero-argument callable asks the statistics activity's view model for
 * statistics using the stored timestamp and the ISO-8601 text of the time.
 */
package app.group.ui

import com.elrivio.wally.ui.activity.StatisticsActivity
import java.time.LocalDateTime

class LoadStatisticsAction(localTimestamp: Long, private val activity: StatisticsActivity, private val time: LocalDateTime) : () -> Unit {

    private val timestamp = localTimestamp

    override fun invoke(){

        activity.viewModel.getStatistics(timestamp, time.toString())

    }

}
