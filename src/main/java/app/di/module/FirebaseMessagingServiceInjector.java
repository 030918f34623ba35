/*
 * Abstract dagger-android builder for AndroidInjector instances that inject the
 * WallyFirebaseMessagingService messaging service.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import com.elrivio.wally.firebase.service.WallyFirebaseMessagingService;

public abstract class FirebaseMessagingServiceInjector extends AndroidInjector.Builder<WallyFirebaseMessagingService> {

}
