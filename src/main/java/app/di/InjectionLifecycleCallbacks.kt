package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import n.a0.t_2
import n.n.d.d_2
import n.n.d.p_2
import o.a.b

/**
 * Runs during the activity's super.onCreate(), so injected fields are set before that activity's
 * own onCreate body continues.
 */
class InjectionLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is Injectable) {
            t_2.r(activity, "activity")
            val application = activity.application

            // The application must implement b; otherwise this throws, naming both classes.
            if (application !is b) {
                throw RuntimeException(
                    String.format(
                        "%s does not implement %s",
                        application.javaClass.canonicalName,
                        b::class.java.canonicalName
                    )
                )
            }

            val activityInjector = (application as b).b()
            t_2.n(activityInjector, "%s.activityInjector() returned null", application.javaClass)

            activityInjector.a(activity)
        }

        // Fragment activities also get a FragmentLifecycleHandler added to their fragment manager.
        if (activity is d_2) {
            activity.supportFragmentManager
                .l.a.add(
                    p_2.a(
                        FragmentLifecycleHandler(),
                        true
                    )
                )

        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
