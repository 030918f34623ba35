/*
 * Tab configuration strategy for TabLayoutMediator that sets no text or icon on any tab.
 */
package app.home.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object NoOpTabListener : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs need no configuration
    }
}
