/*
 * Two shared name constants, created once from getFirst and getLast.
 */
package builtins.fallback;

public abstract class ListNames {

    public static final H9.e_2 FIRST_NAME = H9.e_2.e("getFirst");
    public static final H9.e_2 LAST_NAME = H9.e_2.e("getLast");
}
