/*
 * Looks up a string by name, taking a second string def.
 */
package app.measurement;

public interface StringResolver {
    String resolve(String name, String def);
}
