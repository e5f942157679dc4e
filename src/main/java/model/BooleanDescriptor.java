/*
 * Variant 0 reports a non-nullable descriptor and any other variant a nullable one. withContext
 * rebuilds the descriptor around a new context, keeping variant 0 as 0 and mapping every other
 * variant to 1.
 */
package model;

public final class BooleanDescriptor extends BaseDescriptor {
    public final int variant;

    @Override
    public final boolean isNullable() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final InitialLoginState withContext(Context2 type) {
        switch (this.variant) {
            case 0:
                return new BooleanDescriptor(type, 0);
            default:
                return new BooleanDescriptor(type, 1);
        }
    }

    public BooleanDescriptor(Context2 context, int variant) {
        super(context);
        this.variant = variant;
    }
}
