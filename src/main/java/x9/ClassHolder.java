/*
 * Holds a shared PackageFqName constant built from the dotted name of java.lang.Class.
 */
package x9;

import org.jetbrains.annotations.NotNull;

public abstract class ClassHolder {
    @NotNull
    public static final names.PackageFqName CLASS_TYPE = new names.PackageFqName("java" + '.' + "lang.Class");
}
