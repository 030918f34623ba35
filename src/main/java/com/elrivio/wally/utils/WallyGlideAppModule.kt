/*
 * Registers an app-level Glide module that lets Glide load images directly from Firebase Storage
 * references: registerComponents appends a loader factory that maps a StorageReference model to an
 * InputStream, so a StorageReference can be passed to Glide's load call, while applyOptions keeps
 * Glide's default builder settings.
 */
package com.elrivio.wally.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.firebase.ui.storage.images.FirebaseImageLoader
import com.google.firebase.storage.StorageReference
import java.io.InputStream

@GlideModule
class WallyGlideAppModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // No op.
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(
            StorageReference::class.java, // The model type to load from.
            InputStream::class.java, // The data type to fetch as an InputStream.
            FirebaseImageLoader.Factory()
        )
    }
}
