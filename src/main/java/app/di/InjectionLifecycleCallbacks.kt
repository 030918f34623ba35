/*
 * Injects dependencies into activities as they are created, and arranges fragment injection for
 * each fragment activity. When an activity marked Injectable is created, its application's
 * activity injector injects it. Then, for any FragmentActivity, a FragmentLifecycleHandler is
 * registered with recursive set to true, so fragments in child fragment managers are covered too.
 * All other lifecycle events are ignored.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.android.HasActivityInjector
import dagger.internal.Preconditions

class InjectionLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is Injectable) {
            Preconditions.checkNotNull(activity, "activity")
            val application = activity.application

            // The application must implement HasActivityInjector; otherwise this throws, naming both classes.
            if (application !is HasActivityInjector) {
                throw RuntimeException(
                    String.format(
                        "%s does not implement %s",
                        application.javaClass.canonicalName,
                        HasActivityInjector::class.java.canonicalName
                    )
                )
            }

            val activityInjector = application.activityInjector()
            // A null injector throws here, with the message naming the application's class.
            Preconditions.checkNotNull(activityInjector, "%s.activityInjector() returned null", application.javaClass)

            activityInjector.inject(activity)
        }

        // This runs for every FragmentActivity, whether or not it is Injectable, and after the
        // activity's own injection.
        if (activity is FragmentActivity) {
            activity.supportFragmentManager
                .registerFragmentLifecycleCallbacks(
                        FragmentLifecycleHandler(),
                        true
                )

        }
    }

    /**
     * The remaining callbacks exist only to satisfy the interface and do nothing.
     */
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
