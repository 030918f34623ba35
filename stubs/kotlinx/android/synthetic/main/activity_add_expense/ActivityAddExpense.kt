// Stand-in for the view properties that the kotlin-android-extensions compiler plugin would
// generate from layout activity_add_expense.xml (the plugin can't run in this build): the ids the app's
// code uses, each looked up with findViewById.
@file:JvmName("ActivityAddExpenseKt")

package kotlinx.android.synthetic.main.activity_add_expense

import com.elrivio.wally.R

val android.app.Activity.actionButton: com.google.android.material.button.MaterialButton get() = findViewById(R.id.actionButton)
val android.app.Activity.amountEditText: com.google.android.material.textfield.TextInputEditText get() = findViewById(R.id.amountEditText)
val android.app.Activity.amountEditTextLayout: com.google.android.material.textfield.TextInputLayout get() = findViewById(R.id.amountEditTextLayout)
val android.app.Activity.backButton: android.widget.ImageView get() = findViewById(R.id.backButton)
val android.app.Activity.groupOptions: android.widget.ImageView get() = findViewById(R.id.groupOptions)
val android.app.Activity.groupTypeImageView: android.widget.ImageView get() = findViewById(R.id.groupTypeImageView)
val android.app.Activity.nameTextView: android.widget.TextView get() = findViewById(R.id.nameTextView)
val android.app.Activity.titleTextView: android.widget.TextView get() = findViewById(R.id.titleTextView)
val android.app.Activity.viewButton: com.google.android.material.button.MaterialButton get() = findViewById(R.id.viewButton)
