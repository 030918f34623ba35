/*
 * Pairs a nullable name with a nullable phone number, without Parcelable support.
 */
package app.expense.model

data class Contact(var name: String? = null,
                   var phoneNumber: String? = null)
