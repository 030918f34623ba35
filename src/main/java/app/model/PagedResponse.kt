package app.model

/**
 * A class that holds the server's response to count and paged requests
 */
class PagedResponse<T>(var data: List<T> = ArrayList(), var count: Long? = 0)
