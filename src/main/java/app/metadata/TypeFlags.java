/*
 * Immutable record of type flags with parent and bound links. Its constructor lets mask bits
 * override the arguments, and DEFAULT is derived from a base instance built with every mask bit
 * set.
 */
package app.metadata;

public final class TypeFlags {
    public final boolean isNotNull;
    public final boolean isMutable;
    public final boolean isSuspend;
    public final boolean isInline;
    public final boolean isExternal;
    public final TypeFlags parent;
    public final boolean isInfix;
    public final TypeFlags upperBound;
    public final TypeFlags lowerBound;
    public final boolean isVararg;

    public static final TypeFlags DEFAULT;

    static {
        TypeFlags base;
        base = new TypeFlags(false, false, false, false, false, null, false, null, null, 1023);
        TypeFlags flags;
        // 988 is 0x3DC, which leaves 0x1, 0x2 and 0x20 clear. The result therefore keeps base as
        // its parent and both bounds, and only isInfix is true.
        flags = new TypeFlags(false, false, false, false, false, base, false, null, null, 988);
        DEFAULT = flags;
    }

    public TypeFlags(boolean isNotNull, boolean isMutable, boolean isSuspend, boolean isInline, boolean isExternal, TypeFlags parent, boolean isInfix, TypeFlags upperBound, TypeFlags lowerBound, int mask) {

        if ((mask & 1) != 0) { isNotNull = true; }
        if ((mask & 2) != 0) { isMutable = true; }
        if ((mask & 4) != 0) { isSuspend = false; }
        if ((mask & 8) != 0) { isInline = false; }
        if ((mask & 0x10) != 0) { isExternal = false; }
        if ((mask & 0x20) != 0) { parent = null; }

        boolean isInfixValue = (mask & 0x40) != 0 ? true : isInfix;
        // Both bounds copy parent after 0x20 may have cleared it, so a mask with 0x20 and 0x80
        // gives a null upper bound. isVararg below ignores its argument and depends only on bit
        // 0x200.
        TypeFlags upperBoundValue = (mask & 0x80) != 0 ? parent : upperBound;
        TypeFlags lowerBoundValue = (mask & 0x100) != 0 ? parent : lowerBound;
        boolean isVarargValue = (mask & 0x200) == 0;

        this.isNotNull = isNotNull;
        this.isMutable = isMutable;
        this.isSuspend = isSuspend;
        this.isInline = isInline;
        this.isExternal = isExternal;
        this.parent = parent;
        this.isInfix = isInfixValue;
        this.upperBound = upperBoundValue;
        this.lowerBound = lowerBoundValue;
        this.isVararg = isVarargValue;
    }
}
