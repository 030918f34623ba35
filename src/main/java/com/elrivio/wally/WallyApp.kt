/*
 * Sets up process-wide state for the app. The base context gets a locale from
 * LocaleContextWrapper. onCreate then starts Firebase, builds AppComponent by hand, and fills two
 * dispatching injectors that map one service class and fifteen activity classes to the component's
 * injector providers. activityInjector and serviceInjector simply return those injectors, so they
 * work only after onCreate has assigned the lateinit fields; earlier use throws
 * UninitializedPropertyAccessException. A token-expiry listener is also created, which logs out
 * through sessionManager when one is present.
 */
package com.elrivio.wally

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.res.Configuration
import app.core.base.SessionManager
import app.di.InjectionLifecycleCallbacks
import app.di.component.AppComponent
import app.di.module.NetworkModule
import app.di.module.DatabaseModule
import app.session.LocaleContextWrapper
import app.session.TokenExpiryListener
import com.elrivio.wally.firebase.service.WallyFirebaseMessagingService
import com.elrivio.wally.ui.ExpenseActivity
import com.elrivio.wally.ui.SplashActivity
import com.elrivio.wally.ui.activity.ExpenseEditActivity
import com.elrivio.wally.ui.activity.ExpenseListActivity
import com.elrivio.wally.ui.activity.GroupActivity
import com.elrivio.wally.ui.activity.GroupEditActivity
import com.elrivio.wally.ui.activity.HomeNavigationActivity
import com.elrivio.wally.ui.activity.LanguageActivity
import com.elrivio.wally.ui.activity.LoginActivity
import com.elrivio.wally.ui.activity.MobileLoginActivity
import com.elrivio.wally.ui.activity.RepeatExpenseActivity
import com.elrivio.wally.ui.activity.SelectCurrencyActivity
import com.elrivio.wally.ui.activity.SelectMembersActivity
import com.elrivio.wally.ui.activity.SplitWithFriendsActivity
import com.elrivio.wally.ui.activity.StatisticsActivity
import com.google.firebase.FirebaseApp
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector
import dagger.internal.MapBuilder
import java.util.Collections
import javax.inject.Provider
import timber.log.Timber

/**
 * Application class.
 */
class WallyApp : Application(), HasActivityInjector, HasServiceInjector {

    /**
     * Read by the token-expiry listener through a safe call, so while this is null an expired
     * token triggers nothing.
     */
    var sessionManager: SessionManager? = null
    var sessionListener: TokenExpiryListener? = null
    /**
     * Both injectors are assigned only in onCreate, and the two override methods return them as
     * they are.
     */
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>
    lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>

    /**
     * Returns the service injector.
     *
     * @return The injector.
     */
    override fun serviceInjector(): AndroidInjector<Service> = dispatchingServiceInjector

    /**
     * Attaches the context to a base context with a different locale
     *
     * @param base The base context.
     */
    public override fun attachBaseContext(base: Context) {
        // The raw base is swapped for the context returned by applyLocale before the superclass
        // stores it, so resources read through this application resolve with that locale.
        super.attachBaseContext(LocaleContextWrapper.applyLocale(base))
    }

    /**
     * Returns the activity injector.
     *
     * @return The injector.
     */
    override fun activityInjector(): AndroidInjector<Activity> = dispatchingAndroidInjector

    /**
     * Applies the required locale.
     *
     * @param newConfig The configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs after the superclass has taken in the new configuration, so the locale is applied
        // on top of it.
        LocaleContextWrapper.applyLocale(this)
    }

    /**
     * Called when the application is starting, before any activity, service, or receiver objects (excluding content providers) have been created.
     */
    override fun onCreate() {
        super.onCreate()
        // Firebase is started before the component and the messaging-service injector exist.
        FirebaseApp.initializeApp(applicationContext)

        // Builds the injection component, falling back to default module instances
        val builder = AppComponent.Builder()
        builder.application = this
        // Each module still unset on the builder gets a default instance, and a module that is
        // already set is kept.
        if (builder.networkModule == null) {
            builder.networkModule = NetworkModule()
        }
        if (builder.databaseModule == null) {
            builder.databaseModule = DatabaseModule()
        }
        // application was assigned just above, so in this order the check passes; it keeps
        // AppComponent from being built without an application.
        if (builder.application == null) {
            throw IllegalStateException(Application::class.java.canonicalName + " must be set")
        }
        val component = AppComponent(builder)

        // Only WallyFirebaseMessagingService has a service injector, and the empty second map
        // means there are no string-keyed injectors, so Dagger throws when asked to inject any
        // other service class.
        dispatchingServiceInjector = DispatchingAndroidInjector_Factory.newInstance(
                Collections.singletonMap(WallyFirebaseMessagingService::class.java, component.firebaseMessagingServiceInjectorProvider)
                        as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>, emptyMap()
        )

        // The capacity of 15 equals the number of entries put below; an activity class not listed
        // here has no injector in dispatchingAndroidInjector.
        val activityInjectors = MapBuilder.newMapBuilder<Class<*>, Provider<*>>(15)
        activityInjectors.put(HomeNavigationActivity::class.java, component.homeNavigationActivityInjectorProvider)
        activityInjectors.put(RepeatExpenseActivity::class.java, component.repeatExpenseActivityInjectorProvider)
        activityInjectors.put(SplashActivity::class.java, component.splashActivityInjectorProvider)
        activityInjectors.put(MobileLoginActivity::class.java, component.mobileLoginActivityInjectorProvider)
        activityInjectors.put(LoginActivity::class.java, component.loginActivityInjectorProvider)
        activityInjectors.put(GroupActivity::class.java, component.groupActivityInjectorProvider)
        activityInjectors.put(SplitWithFriendsActivity::class.java, component.splitWithFriendsActivityInjectorProvider)
        activityInjectors.put(SelectMembersActivity::class.java, component.selectMembersActivityInjectorProvider)
        activityInjectors.put(ExpenseActivity::class.java, component.expenseActivityInjectorProvider)
        activityInjectors.put(ExpenseEditActivity::class.java, component.expenseEditActivityInjectorProvider)
        activityInjectors.put(GroupEditActivity::class.java, component.groupEditActivityInjectorProvider)
        activityInjectors.put(ExpenseListActivity::class.java, component.expenseListActivityInjectorProvider)
        activityInjectors.put(SelectCurrencyActivity::class.java, component.selectCurrencyActivityInjectorProvider)
        activityInjectors.put(StatisticsActivity::class.java, component.statisticsActivityInjectorProvider)
        activityInjectors.put(LanguageActivity::class.java, component.languageActivityInjectorProvider)
        dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(
                activityInjectors.build() as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>, emptyMap())

        // Registered only after both injectors have been assigned.
        registerActivityLifecycleCallbacks(InjectionLifecycleCallbacks())

        // The listener keeps no state of its own and reads sessionManager each time a token
        // expires.
        sessionListener = object : TokenExpiryListener {
            override fun onTokenExpired() {
                sessionManager?.logout()
            }
        }

        // Timber logs nothing until a tree is planted, so logging through Timber takes effect from
        // this point on.
        Timber.plant(Timber.DebugTree())
    }
}
