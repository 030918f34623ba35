package app

import app.core.base.SessionManager

/**
 * The app's session manager, as the base activity names it.
 */
typealias FragmentManagerHost = SessionManager
