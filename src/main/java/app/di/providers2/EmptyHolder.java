/*
 * Declares a final class with no fields, constructors or methods, so it holds no state.
 */
package app.di.providers2;

public final class EmptyHolder {
}
