// Stand-in for the view properties that the kotlin-android-extensions compiler plugin would
// generate from layout repeat_expense_list_view.xml (the plugin can't run in this build): the ids the app's
// code uses, each looked up with findViewById.
@file:JvmName("RepeatExpenseListViewViewKt")

package kotlinx.android.synthetic.main.repeat_expense_list_view.view

import com.elrivio.wally.R

val android.view.View.viewpager: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.viewpager)
