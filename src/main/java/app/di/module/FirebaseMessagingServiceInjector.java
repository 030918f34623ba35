package app.di.module;

import com.elrivio.wally.firebase.service.WallyFirebaseMessagingService;

/**
 * An empty abstract type that fixes the type argument to WallyFirebaseMessagingService.
 */
public abstract class FirebaseMessagingServiceInjector extends o.a.a.a_2<WallyFirebaseMessagingService> {

}
