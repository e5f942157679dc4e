/*
 * Value holder for a dialog's icon resource; only the icon field varies, so equality, hashing and
 * the text form depend on it alone.
 */
package com.lorlerex.common.ui.composables.appdialog;

public final class DialogIcon {
    public final int icon;

    public DialogIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public final String toString() {
        // iconColor and size are fixed resource ids, bgColor is always null
        return "DialogIcon(icon=" + icon + ", iconColor=2131100740, bgColor=null, size=2131165505)";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof DialogIcon) {
            int otherIcon = ((DialogIcon) other).icon;
            // Two instances are equal exactly when their icons match, e.g. DialogIcon(5) equals
            // any other DialogIcon(5).
            if (this.icon == otherIcon) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The other two terms are constants, so equal icons always give equal hashes, which keeps
        // hashCode consistent with equals.
        return (icon * 31 + 2131100740) * 961 + 2131165505;
    }
}
