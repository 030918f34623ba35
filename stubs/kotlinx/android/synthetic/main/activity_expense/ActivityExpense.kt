// Stand-in for the view properties that the kotlin-android-extensions compiler plugin would
// generate from layout activity_expense.xml (the plugin can't run in this build): the ids the app's
// code uses, each looked up with findViewById.
@file:JvmName("ActivityExpenseKt")

package kotlinx.android.synthetic.main.activity_expense

import com.elrivio.wally.R

/**
 * Each access calls findViewById again, unlike the plugin, which caches every looked-up view per
 * activity, so a view used often is best kept in a local.
 */
val android.app.Activity.addButton: com.google.android.material.button.MaterialButton get() = findViewById(R.id.addButton)
val android.app.Activity.amountTextView: com.elrivio.wally.model.ui.CurrencyTextView get() = findViewById(R.id.amountTextView)
val android.app.Activity.billStatusImageView: android.widget.ImageView get() = findViewById(R.id.billStatusImageView)
val android.app.Activity.billStatusTextView: android.widget.TextView get() = findViewById(R.id.billStatusTextView)
val android.app.Activity.bottomAppBar: com.google.android.material.bottomappbar.BottomAppBar get() = findViewById(R.id.bottomAppBar)
val android.app.Activity.categoryBackground: android.view.View get() = findViewById(R.id.categoryBackground)
val android.app.Activity.categoryImageView: android.widget.ImageView get() = findViewById(R.id.categoryImageView)
val android.app.Activity.descriptionTextView: android.widget.TextView get() = findViewById(R.id.descriptionTextView)
val android.app.Activity.editButton: com.google.android.material.floatingactionbutton.FloatingActionButton get() = findViewById(R.id.editButton)
val android.app.Activity.groupHeadline: android.widget.TextView get() = findViewById(R.id.groupHeadline)
val android.app.Activity.groupHeadlineDivider: android.view.View get() = findViewById(R.id.groupHeadlineDivider)
val android.app.Activity.groupName: android.widget.TextView get() = findViewById(R.id.groupName)
val android.app.Activity.membersRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.membersRecyclerView)
val android.app.Activity.parentLayout: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.parentLayout)
val android.app.Activity.timeTextView: android.widget.TextView get() = findViewById(R.id.timeTextView)
val android.app.Activity.titleTextView: android.widget.TextView get() = findViewById(R.id.titleTextView)
