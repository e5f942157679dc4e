/*
 * A BooleanFlag that passes its boolean straight to the superclass constructor.
 */
package app.reflect;

import flags.BooleanFlag;

public final class BooleanSetting extends BooleanFlag {
    public BooleanSetting(boolean z) {
        super(z);
    }
}
