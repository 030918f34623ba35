package app.data.source

/**
 * Marker interface for data sources
 */
interface RemoteDataMarker
