package app.viewmodel

import app.viewmodel2.CurrencySearchViewModel

/**
 * The CurrencySearchViewModel that the view-model map registers under this key; a screen that asks the factory
 * for a CurrencySearchViewModel gets this one.
 */
class CurrencyViewModel(repository: CurrencyRepository) : CurrencySearchViewModel(repository)
