/*
 * Draws the text label of one tab. It shows the tab's name in the subtitle text size and the
 * medium font family, choosing textColorPrimary when selectedTab holds this label's index and
 * textColorSecondary otherwise. Compose invokes it with a Composer and the changed flags. All four
 * classId branches share the same skip check and Text call, and differ only in their trace key and
 * label. Because selectedTab is read during composition, changing its value recomposes each label
 * built on that state, so the labels follow the selection without further calls.
 */
package com.norrifen.subscriptions.presentation.composables.mobile.purchases;



import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.text.font.FontFamily;

import com.lorlerex.common.data.models.ui.TabItemUI;
import com.lorlerex.common.extensions.ThemeTypographyKt;

import cy.com.cyta.cytavisiongo.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.ColorResources_androidKt;

public final class TabLabelLambda implements Function2 {
    /**
     * index is this tab's position and must use the same numbering as the values stored in
     * selectedTab; otherwise no label ever matches and every label shows the secondary color.
     */
    public TabLabelLambda(TabItemUI tab, int index, MutableIntState selectedTab, int classId) {
        this.classId = classId;
        this.tab = tab;
        this.index = index;
        this.selectedTab = selectedTab;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // classId selects which tab row this label belongs to; the selected tab uses the primary text color
        switch (this.classId) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    // Skips only when the low two bits of changed equal 2 and the composer is
                    // skipping; for example, changed 3 has bit 0 set and always redraws, even when
                    // the selection is unchanged.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-2009903195, changed, -1, "com.norrifen.subscriptions.presentation.composables.mobile.purchases.PurchasesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PurchasesScreen.kt:99)");
                        }

                        // With selectedTab at 2, the label whose index is 2 gets textColorPrimary,
                        // while the label at index 0 reading the same state gets
                        // textColorSecondary.
                        TextKt.Text__4IGK_g(this.tab.getName(), null,
                                this.selectedTab.getIntValue() == this.index
                                ? ColorResources_androidKt.colorResource(R.color.textColorPrimary, composer, 0)
                                : ColorResources_androidKt.colorResource(R.color.textColorSecondary, composer, 0),
                                ThemeTypographyKt.getSubtitleTextSize(), null, null, ThemeTypographyKt.mediumFontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130994);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }

                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    // Same skip rule and label as branch 0; only the trace key and its label
                    // differ.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(800736818, changed, -1, "com.lorlerex.details.view.composables.common.CategoryTabsMobileAntenna.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Tabs.kt:121)");
                        }

                        TextKt.Text__4IGK_g(this.tab.getName(), null,
                                this.selectedTab.getIntValue() == this.index
                                ? ColorResources_androidKt.colorResource(R.color.textColorPrimary, composer, 0)
                                : ColorResources_androidKt.colorResource(R.color.textColorSecondary, composer, 0),
                                ThemeTypographyKt.getSubtitleTextSize(), null, null, ThemeTypographyKt.mediumFontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130994);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }

                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    // Identical check and drawing for classId 2.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(903084255, changed, -1, "com.lorlerex.details.view.composables.mobile.tabs.CategoryTabsMobile.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Tabs.kt:107)");
                        }

                        TextKt.Text__4IGK_g(this.tab.getName(), null,
                                this.selectedTab.getIntValue() == this.index
                                ? ColorResources_androidKt.colorResource(R.color.textColorPrimary, composer, 0)
                                : ColorResources_androidKt.colorResource(R.color.textColorSecondary, composer, 0),
                                ThemeTypographyKt.getSubtitleTextSize(), null, null, ThemeTypographyKt.mediumFontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130994);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }

                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    // Any classId other than 0, 1 or 2 lands here.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1722945339, changed, -1, "com.lorlerex.details.view.composables.tablet.tabs.CategoryTabsTablet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Tabs.kt:102)");
                        }

                        String name = this.tab.getName();
                        // Computes the same name, color and font as the other branches into locals
                        // before the call, so the drawn label does not differ.
                        long color = this.selectedTab.getIntValue() == this.index
                                ? ColorResources_androidKt.colorResource(R.color.textColorPrimary, composer, 0)
                                : ColorResources_androidKt.colorResource(R.color.textColorSecondary, composer, 0);
                        FontFamily fontFamily = ThemeTypographyKt.mediumFontFamily;
                        TextKt.Text__4IGK_g(name, null, color, ThemeTypographyKt.getSubtitleTextSize(), null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130994);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }

                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixed at construction, so one instance always draws through the same branch.
     */
    public final int classId;
    public final TabItemUI tab;
    public final int index;
    /**
     * Holds the selected index, which each invocation compares with index.
     */
    public final MutableIntState selectedTab;
}
