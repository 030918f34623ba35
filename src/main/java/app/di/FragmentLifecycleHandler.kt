package app.di

import n.n.d.q_2

/**
 * Fragment lifecycle callbacks registered on every fragment activity.
 */
class FragmentLifecycleHandler : q_2.e()
