package app.viewmodel

import app.viewmodel2.HomeNavViewModel

/**
 * The HomeNavViewModel that the view-model map registers under this key; a screen that asks the factory
 * for a HomeNavViewModel gets this one.
 */
class ProfileViewModel(repository: UserRepository) : HomeNavViewModel(repository)
