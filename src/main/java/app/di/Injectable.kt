package app.di

/**
 * Objects which can participate in dependency injection should implement
 * this marker interface
 */
interface Injectable
