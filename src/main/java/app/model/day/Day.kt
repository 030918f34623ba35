/*
 * Holds a day's label text with mutable selection and today flags.
 */
package app.model.day

data class Day(var text: String, var selected: Boolean, var today : Boolean = false)
