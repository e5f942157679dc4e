/*
 * Draws a sized canvas border as a Compose composable that does its own change tracking.
 * drawBorder first packs into a dirty word, for each parameter, whether its value changed, and it
 * skips the body when nothing changed and the composer allows skipping. Otherwise it resolves
 * defaults, sizes the modifier, and reuses or rebuilds a remembered DrawBorderBlock that Canvas
 * draws with. It ends by registering a BorderComposable so that the same call can be replayed.
 */
package ui.composables.common;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.unit.Dp;

import cy.com.cyta.cytavisiongo.R;
import kotlin.jvm.functions.Function1;

/* compiled from: AdjustableBorder.kt */
public abstract class BorderDrawer {
    public static final void drawBorder(Modifier modifier, float f, float f2, float f3, long color, float strokeW,
            float radius, Composer composer, int i, int i2) {
        Composer $composer = composer.startRestartGroup(-1440179969);
        int modifierDefault = i2 & 1;
        // Change-tracking bits of the parameters
        int $dirty;
        Modifier $modifier;
        // Each parameter owns a bit pair in the dirty word. The higher bit means changed, the
        // lower means unchanged, and both are set when the parameter is defaulted; for example, f
        // gives 32 or 16.
        if (modifierDefault != 0) {
            $dirty = i | 6;
            $modifier = modifier;
        } else if ((i & 6) == 0) {
            $modifier = modifier;
            $dirty = ($composer.changed(modifier) ? 4 : 2) | i;
        } else {
            $modifier = modifier;
            $dirty = i;
        }
        if ((i & 0x30) == 0) {
            $dirty |= $composer.changed(f) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            $dirty |= $composer.changed(f2) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            $dirty |= $composer.changed(f3) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            // Color is never compared here, so its slot always reads 0x2000, which means
            // unchanged.
            $dirty |= 0x2000;
        }
        int strokeDefault = i2 & 0x20;
        if (strokeDefault != 0) {
            $dirty |= 0x30000;
        } else if ((0x30000 & i) == 0) {
            $dirty |= $composer.changed(strokeW) ? 131072 : 65536;
        }
        int radiusDefault = i2 & 0x40;
        if (radiusDefault != 0) {
            $dirty |= 0x180000;
        } else if ((i & 0x180000) == 0) {
            $dirty |= $composer.changed(radius) ? 1048576 : 524288;
        }
        if ((i2 & 0x80) != 0) {
            $dirty |= 0xc00000;
        } else if ((i & 0xc00000) == 0) {
            $dirty |= $composer.changed(0) ? 8388608 : 4194304;
        }
        // The mask keeps bit 0 and the low bit of every pair. Equality with 0x492492 holds only
        // when bit 0 is clear and every slot reads unchanged. For example, a new f sets 32 instead
        // of 16, bit 4 drops out of the result, and the body runs.
        if ((0x492493 & $dirty) == 4793490 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            $composer.startDefaults();
            int $dirtyDefaults;
            // When bit 1 of i is set and the defaults are still valid, the defaults were already
            // resolved and are not computed again.
            if ((i & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                $dirtyDefaults = $dirty & ~0xe000;
            } else {
                if (modifierDefault != 0) {
                    $modifier = Modifier.Companion;
                }
                // In this branch a defaulted color (bit 0x10 of i2) is replaced by the colorAccent
                // resource.
                if ((i2 & 0x10) != 0) {
                    color = ColorResources_androidKt.colorResource(R.color.colorAccent, $composer, 0);
                }
                // As in the other branch, color's slot bits are cleared because the value may now
                // come from the resource. The remember check below asks the composer about color
                // directly instead.
                $dirtyDefaults = $dirty & ~0xe000;
                if (strokeDefault != 0) {
                    // Defaults are 3 dp for stroke and 10 dp for radius.
                    strokeW = Dp.constructor_impl(3);
                }
                if (radiusDefault != 0) {
                    radius = Dp.constructor_impl(10);
                }
            }
            $composer.endDefaults();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1440179969, $dirtyDefaults, -1,
                        "com.example.common.ui.composables.common.DrawBorder (AdjustableBorder.kt:49)");
            }

            Modifier sizedModifier = SizeKt.size_VpY3zN4($modifier, f, f2);
            $composer.startReplaceGroup(1129798567);
            // validate dependencies
            boolean invalid = ($dirtyDefaults & 0x380000) == 1048576 | $composer.changed(color)
                    | ($dirtyDefaults & 0x70000) == 131072
                    | ($dirtyDefaults & 0x1c00) == 2048
                    | ($dirtyDefaults & 0x1c00000) == 8388608;
            // The bitwise | makes changed(color) run on every pass. The block is rebuilt when
            // radius, stroke, f3, the eighth slot or color changed, or when nothing is stored yet.
            // f and f2 only feed the size modifier, so they never cause a rebuild.
            Object it = $composer.rememberedValue();
            if (invalid || it == Composer.Companion.getEmpty()) {
                it = new DrawBorderBlock(color, radius, strokeW, f3);
                $composer.updateRememberedValue(it);
            }
            Function1 onDraw = (Function1) it;
            $composer.endReplaceGroup();

            CanvasKt.Canvas(sizedModifier, onDraw, $composer, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // The replay gets the resolved modifier, color, stroke and radius, but the original i
            // and i2.
            scope.updateScope(new BorderComposable($modifier, f, f2, f3, color, strokeW, radius, i, i2));
        }
    }
}
