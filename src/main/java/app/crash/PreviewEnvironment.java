/*
 * Holds a fixed set of display settings for a preview: every flag true, white text, the avatar1
 * drawable and a 12 sp font size. Only the no-argument constructor exists, so every instance
 * carries the same values, and equals, hashCode and toString follow the data-class pattern over
 * all seven fields.
 */
package app.crash;

import androidx.compose.animation.c_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import ui.ComposeNodeHelper;

import cy.com.cyta.cytavisiongo.R;

public final class PreviewEnvironment {
    public final int avatarId;
    /**
     * Packed Compose TextUnit value, so it is compared, hashed and printed through TextUnit's
     * static helpers rather than as a plain long.
     */
    public final long fontSize;
    public final boolean isAuthenticated;
    public final boolean isDeleteEnabled;
    public final boolean isEditEnabled;
    public final boolean isInPreview;

    /**
     * Packed Compose Color value, compared through Color.equals_impl0 rather than with ==.
     */
    public final long textColor;

    public PreviewEnvironment() {
        long white = Color.Companion.getWhite_0d7_KjU();
        long sp = TextUnitKt.getSp(12);
        this.isInPreview = true;
        this.isEditEnabled = true;
        this.isAuthenticated = true;
        this.textColor = white;
        this.avatarId = R.drawable.avatar1;
        this.fontSize = sp;
        this.isDeleteEnabled = true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreviewEnvironment)) {
            return false;
        }
        PreviewEnvironment previewEnvironment = (PreviewEnvironment) other;
        return this.isInPreview == previewEnvironment.isInPreview && this.isEditEnabled == previewEnvironment.isEditEnabled && this.isAuthenticated == previewEnvironment.isAuthenticated && Color.equals_impl0(this.textColor, previewEnvironment.textColor) && this.avatarId == previewEnvironment.avatarId && TextUnit.equals_impl0(this.fontSize, previewEnvironment.fontSize) && this.isDeleteEnabled == previewEnvironment.isDeleteEnabled;
    }

    @Override
    public final int hashCode() {
        // Booleans hash as 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses, and each step multiplies the running sum by 31.
        int m = (((this.isInPreview ? 1231 : 1237) * 31 + (this.isEditEnabled ? 1231 : 1237)) * 31 + (this.isAuthenticated ? 1231 : 1237)) * 31;
        // 961 is 31 * 31, so one multiplication here stands for two steps of the usual 31-based
        // chain.
        int withAvatar = (c_2.f(this.textColor, m, 31) + this.avatarId) * 961;
        return (TextUnit.hashCode_impl(this.fontSize) + withAvatar) * 31 + (this.isDeleteEnabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PreviewEnvironment(isInPreview=");
        builder.append(this.isInPreview);
        builder.append(", isEditEnabled=");
        builder.append(this.isEditEnabled);
        builder.append(", isAuthenticated=");
        builder.append(this.isAuthenticated);
        builder.append(", textColor=");
        c_2.t(this.textColor, ", avatarId=", builder);
        // fontFamily is written as the literal text null because no field holds it; the final flag
        // and the closing parenthesis are passed to ComposeNodeHelper.appendAndBuild together with
        // the builder.
        return ComposeNodeHelper.appendAndBuild(builder.append(this.avatarId).append(", fontFamily=null, fontSize=")
                .append((Object) TextUnit.toString_impl(this.fontSize)).append(", isDeleteEnabled="), this.isDeleteEnabled, ')');
    }
}
