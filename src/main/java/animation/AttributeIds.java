/*
 * Holds a public static array of ten attribute resource ids, read by index from elsewhere.
 */
package animation;

/**
 * Attribute resource ids.
 */
public abstract class AttributeIds {

    public static final int[] attributeIds = {
            2130969126,
            2130969127,
            2130969128,
            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969135,
    };
}
