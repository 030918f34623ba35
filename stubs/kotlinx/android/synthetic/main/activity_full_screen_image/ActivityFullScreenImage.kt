// Stand-in for the view properties that the kotlin-android-extensions compiler plugin would
// generate from layout activity_full_screen_image.xml (the plugin can't run in this build): the ids the app's
// code uses, each looked up with findViewById.
@file:JvmName("ActivityFullScreenImageKt")

package kotlinx.android.synthetic.main.activity_full_screen_image

import com.elrivio.wally.R

val android.app.Activity.billImageView: android.widget.ImageView get() = findViewById(R.id.billImageView)
val android.app.Activity.bottomAppBar: com.google.android.material.bottomappbar.BottomAppBar get() = findViewById(R.id.bottomAppBar)
