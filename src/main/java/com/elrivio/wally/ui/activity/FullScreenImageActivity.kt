/*
 * Shows one image from Firebase Storage full screen, loaded with Glide into billImageView.
 * onCreate sets the layout and makes the bottom app bar the action bar, whose navigation button
 * closes the screen. It then builds a spinning progress drawable as the placeholder and reads the
 * image name and folder from the intent extras. From those it builds the storage reference
 * folder/name. Loading starts only when both extras are present and the name is not empty;
 * otherwise the view stays as the layout defines it. The request listener only logs the outcome.
 */
package com.elrivio.wally.ui.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.storage.FirebaseStorage
import com.elrivio.wally.R
import kotlinx.android.synthetic.main.activity_full_screen_image.*
import timber.log.Timber

class FullScreenImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_full_screen_image)

        // toolbar
        setSupportActionBar(this.bottomAppBar)
        this.bottomAppBar.setNavigationOnClickListener {
            finish()
        }

        // Shown in billImageView while the request runs; start() is what makes it spin, since a
        // stopped drawable draws only a static arc.
        val circularProgressDrawable = CircularProgressDrawable(this)
        circularProgressDrawable.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent))
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.centerRadius = 30f
        circularProgressDrawable.start()

        intent.extras?.let {
            it.getString("INTENT_IMAGE_URL")?.let {url ->
                if (url.isNotEmpty()) {
                    // The folder comes from the same extras bundle, so an image name without a
                    // folder name starts no request at all.
                    intent.extras?.let {inner ->
                        inner.getString("INTENT_IMAGE_FOLDER")?.let {folderName ->
                            val request = FirebaseStorage
                                .getInstance()
                                .reference
                                .child(folderName)
                                .child(url)

                            Glide.with(this)
                                .load(request)
                                .placeholder(circularProgressDrawable)
                                .listener(object : RequestListener<Drawable> {
                                    // Logs the failure only; no retry or message is shown to the
                                    // user.
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        Timber.e("load failed: ${e?.message}")
                                        // Returning false lets Glide carry on with its own failure
                                        // handling, such as showing an error drawable if one is
                                        // set; true would mean the listener had handled it.
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        Timber.i("Resource ready")
                                        // False lets Glide set the drawable on billImageView;
                                        // returning true would leave the placeholder on screen.
                                        return false
                                    }
                                })
                                .into(billImageView)
                        }
                    }
                }
            }
        }
    }
}
