/*
 * Holds a language's display name, locale code and selection state.
 */
package app.expense.model

data class Language (
    var id: Long? = null,
    var displayName: String? = null,
    var localeCode: String? = null,
    var selected: Boolean = false
)
