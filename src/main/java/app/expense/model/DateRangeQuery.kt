/*
 * Holds optional user, group and date-time bounds for a query.
 */
package app.expense.model

class DateRangeQuery (
    var userId: Long? = null,
    var groupId: Long? = null,
    var startDateTime: String? = null,
    var endDateTime: String? = null
)
