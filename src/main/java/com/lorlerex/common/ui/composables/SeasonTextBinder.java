/*
 * Draws one row label inside a season drop-down. For the stored index it looks up a child
 * Playable's name and renders it as Compose text in the primary text color. Kinds 0 and 1 read
 * from getSeasons and use the regular font with the small text size. Any other kind reads from
 * getRecommendations and uses the medium font with no explicit size. Every branch first honours
 * Compose's skip check and wraps its drawing in optional trace events.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.extensions.ThemeTypographyKt;

import cy.com.cyta.cytavisiongo.R;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeasonTextBinder implements Function2 {
    /**
     * 0 and 1 select the seasons list, and any other value selects the recommendations list.
     */
    public final int kind;
    public final Playable playable;
    /**
     * Position in the chosen list. It must be in range whenever that list is present.
     */
    public final int index;

    public SeasonTextBinder(Playable playable, int index, int kind) {
        this.kind = kind;
        this.playable = playable;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        // Unlike the mask in the restart binders, this one is used: it decides whether the content
        // may be skipped.
        int flags = ((Number) obj2).intValue();
        int index = this.index;
        Playable playable = this.playable;
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits equal 2, nothing changed and no recomposition was forced.
                // If the composer also allows skipping, the group is skipped and nothing is drawn.
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing runs only while a trace is being recorded. The start and end calls
                    // must stay paired inside this branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1338129977, flags, -1, "com.lorlerex.common.ui.composables.SeasonsDropDown.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SeasonDropDown.kt:108)");
                    }
                    // Stays null if playable, its seasons list or the entry at index is null.
                    String name = null;
                    if (playable != null) {
                        List<Playable> seasons = playable.getSeasons();
                        if (seasons != null) {
                            // The caller must supply an index inside the list, because get throws
                            // IndexOutOfBoundsException otherwise.
                            Playable season = seasons.get(index);
                            if (season != null) {
                                name = season.getName();
                            }
                        }
                    }
                    // When no name was found, String.valueOf yields the text "null", which is what
                    // the row then shows.
                    String str = String.valueOf(name);
                    long color = ColorResources_androidKt.colorResource(R.color.textColorPrimary, composer, 0);
                    FontFamily fontFamily = ThemeTypographyKt.regularFontFamily;
                    // Passes the name, the color, the small size and the regular font. The
                    // remaining arguments are null or zero, and the trailing masks tell Text which
                    // of them to treat as defaults.
                    TextKt.Text__4IGK_g(str, null, color, ThemeTypographyKt.getSmallTextSize(), null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 130994);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                return unit;
            // Uses the same lookup and styling as kind 0. Only the trace key and label differ.
            case 1:
                Composer composer2 = (Composer) obj;
                if ((flags & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-547372045, flags, -1, "com.lorlerex.common.ui.composables.SeasonsDropDownAntenna.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SeasonDropDown.kt:286)");
                    }
                    String name2 = null;
                    if (playable != null) {
                        List<Playable> seasons2 = playable.getSeasons();
                        if (seasons2 != null) {
                            Playable season2 = seasons2.get(index);
                            if (season2 != null) {
                                name2 = season2.getName();
                            }
                        }
                    }
                    String str2 = String.valueOf(name2);
                    long color2 = ColorResources_androidKt.colorResource(R.color.textColorPrimary, composer2, 0);
                    FontFamily fontFamily2 = ThemeTypographyKt.regularFontFamily;
                    TextKt.Text__4IGK_g(str2, null, color2, ThemeTypographyKt.getSmallTextSize(), null, null, fontFamily2, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 1572864, 0, 130994);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                return unit;
            // Any kind other than 0 or 1 lands here and reads recommendations, not seasons.
            default:
                Composer composer3 = (Composer) obj;
                if ((flags & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-6615836, flags, -1, "com.lorlerex.common.ui.composables.SeasonsDropDownErt.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SeasonDropDown.kt:185)");
                    }
                    String name3 = null;
                    if (playable != null) {
                        // Applies the same null handling as the season branches to the
                        // recommendations list at index.
                        List<Playable> recommendations = playable.getRecommendations();
                        if (recommendations != null) {
                            Playable recommendation = recommendations.get(index);
                            if (recommendation != null) {
                                name3 = recommendation.getName();
                            }
                        }
                    }
                    String str3 = String.valueOf(name3);
                    long color3 = ColorResources_androidKt.colorResource(R.color.textColorPrimary, composer3, 0);
                    FontFamily fontFamily3 = ThemeTypographyKt.mediumFontFamily;
                    // Unlike the season branches, no size from ThemeTypographyKt is passed here,
                    // and the default mask differs to match.
                    TextKt.Text__4IGK_g(str3, null, color3, 0L, null, null, fontFamily3, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 1572864, 0, 131002);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                return unit;
        }
    }
}
