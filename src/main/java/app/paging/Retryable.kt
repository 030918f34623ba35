/*
 * Marker interface with no members; failures carry anonymous instances.
 */
package app.paging

interface Retryable
