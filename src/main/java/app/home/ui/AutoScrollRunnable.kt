/*
 * Cycles the home fragment's top ViewPager2 between its first two pages, then re-posts itself on
 * the fragment's handler to run again after 5000 ms, and stops once the fragment is detached.
 */
package app.home.ui

import androidx.viewpager2.widget.ViewPager2
import app.profile.ViewIds

class AutoScrollRunnable(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        if (!fragment.isDetached) {
            with(fragment) {
                // Because currentItem + 1 > 1 holds for any index of 1 or more, page 1 goes back
                // to 0, while page 0 moves to 1.
                if (requireView().findViewById<ViewPager2>(ViewIds.topViewPager)
                        .currentItem + 1 > 1) {
                    requireView().findViewById<ViewPager2>(ViewIds.topViewPager).apply {
                        setCurrentItem(0)
                    }
                } else {
                    requireView().findViewById<ViewPager2>(ViewIds.topViewPager).apply {
                        setCurrentItem(currentItem + 1)
                    }
                }
                handler.postDelayed(this@AutoScrollRunnable, 5000L)
            }
        }
    }
}
