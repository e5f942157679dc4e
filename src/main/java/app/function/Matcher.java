package app.function;

/**
 * Untyped predicate over Object. The criteria live entirely in the implementation.
 */
public interface Matcher {
    /**
     * Matches an object against certain criteria.
     *
     * @param value the value to match
     * @return true if the item matches the criteria, else false
     */
    boolean test(Object value);
}
