package app.viewmodel

import app.viewmodel2.SelectMemberViewModel

/**
 * The SelectMemberViewModel that the view-model map registers under this key; a screen that asks the factory
 * for a SelectMemberViewModel gets this one.
 */
class UserViewModel(repository: UserRepository) : SelectMemberViewModel(repository)
