// Stand-in for the view properties that the kotlin-android-extensions compiler plugin would
// generate from layout activity_select_members.xml (the plugin can't run in this build): the ids the app's
// code uses, each looked up with findViewById.
@file:JvmName("ActivitySelectMembersKt")

package kotlinx.android.synthetic.main.activity_select_members

import com.elrivio.wally.R

val android.app.Activity.bottomAppBar: com.google.android.material.bottomappbar.BottomAppBar get() = findViewById(R.id.bottomAppBar)
val android.app.Activity.contactRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.contactRecyclerView)
val android.app.Activity.finishButton: com.google.android.material.floatingactionbutton.FloatingActionButton get() = findViewById(R.id.finishButton)
val android.app.Activity.searchEditText: com.google.android.material.textfield.TextInputEditText get() = findViewById(R.id.searchEditText)
