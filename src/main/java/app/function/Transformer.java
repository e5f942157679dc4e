package app.function;

/**
 * Untyped one-argument function. Input and output are plain Object, so types are not checked here.
 */
public interface Transformer {
    /**
     * Transforms one object into another.
     *
     * @param value the value to be transformed
     * @return the transformed object
     */
    Object apply(Object value);
}
