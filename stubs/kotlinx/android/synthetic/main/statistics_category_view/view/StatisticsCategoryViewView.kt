// Stand-in for the view properties that the kotlin-android-extensions compiler plugin would
// generate from layout statistics_category_view.xml (the plugin can't run in this build): the ids the app's
// code uses, each looked up with findViewById.
@file:JvmName("StatisticsCategoryViewViewKt")

package kotlinx.android.synthetic.main.statistics_category_view.view

import com.elrivio.wally.R

val android.view.View.amountProgressIndicator: com.google.android.material.progressindicator.LinearProgressIndicator get() = findViewById(R.id.amountProgressIndicator)
val android.view.View.amountTextView: android.widget.TextView get() = findViewById(R.id.amountTextView)
val android.view.View.categoryImageView: android.widget.ImageView get() = findViewById(R.id.categoryImageView)
val android.view.View.categoryTextView: android.widget.TextView get() = findViewById(R.id.categoryTextView)
