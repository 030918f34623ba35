/*
 * Holds a failed request's retry marker, status code and message.
 */
package app.paging

data class RequestFailure(
    val retryable: Retryable?,
    val statusCode: Int,
    val error: String?)
