/*
 * Declares DatabaseModule, a class with no body, members or annotations.
 */
package app.di.module

class DatabaseModule
