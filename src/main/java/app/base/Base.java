/*
 * Declares an empty abstract class, usable only through subclasses.
 */
package app.base;

public abstract class Base {
}
