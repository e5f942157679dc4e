/*
 * Builds one row of content for a FlowRow: an optional slot, an optional replay marker with a
 * suffix, then the non-empty strings joined by a separator. The class is itself the row's content
 * lambda, so FlowRow calls invoke with its scope, the composer and change flags. Unless the call
 * is skipped, each call emits the elements in the same fixed order inside nested replace groups,
 * so the composer's slots line up between compositions. Every drawn element has its semantics
 * cleared. The strings use the given colour, size and font, while the replay parts use the accent
 * colour.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.isHuaweiManufacturer
import cy.com.cyta.cytavisiongo.R

/**
 * Holds all inputs as immutable fields, so recomposition reuses them unchanged. slotAtEnd decides
 * whether slotContent is drawn before the replay block and texts or after them. texts may contain
 * nulls and empty strings, which are dropped before layout. separator is drawn between kept texts,
 * and also after the last one when trailingSeparator is true.
 */
internal class MultipleStringsTextRow(
    private val slotAtEnd: Boolean,
    private val slotContent: ComposableLambda,
    private val showReplay: Boolean,
    private val replayLabel: String?,
    private val suffixText: String?,
    private val texts: List<String?>,
    private val trailingSeparator: Boolean,
    private val separator: String,
    private val textColor: Color,
    private val textSize: TextUnit,
    private val fontFamily: FontFamily?,
) : (FlowRowScope, Composer, Int) -> Unit {
    /**
     * Emits the row's children straight into the composer, nesting a replace group around every
     * optional part. Every start must be matched by an end on each branch, or the composer's group
     * structure goes out of step. The changed flags carry what the caller knows about whether
     * scope changed.
     */
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) {
        var changed = changed
        // The bits masked by 6 hold the scope's change state. When they are zero the state is
        // unknown, so the composer is asked directly: 4 records that the scope changed and 2
        // records that it is the same.
        if (changed and 6 == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // Reuses the previous output only when the flags mark the scope as unchanged and the
        // composer allows skipping. Any other case recomposes everything below.
        if (changed and 19 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing calls come in pairs: the matching traceEventEnd sits at the bottom of this
            // branch and runs under the same check.
            if (isTraceInProgress()) {
                traceEventStart(
                    1818370556,
                    changed,
                    -1,
                    "com.lorlerex.common.ui.composables.MultipleStringsText.<anonymous> (MultipleStringsText.kt:75)"
                )
            }
            // Wraps the optional leading slot in its own group. Showing or hiding it then doesn't
            // shift the positions of the remembered values that follow.
            composer.startReplaceGroup(923468891)
            // The slot goes first only when slotAtEnd is false. It is centred vertically, while
            // the texts below sit on the row's bottom.
            if (!slotAtEnd) {
                slotContent.invoke(
                    with(scope) {
                        Modifier.align(Alignment.CenterVertically)
                    }, composer, 0
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(923473946)
            // The replay block has two independent parts: the icon and label need replayLabel to
            // be non-null, and the suffix needs suffixText to be non-null. Neither part is drawn
            // when showReplay is false.
            if (showReplay) {
                composer.startReplaceGroup(923474785)
                if (replayLabel != null) {
                    // The icon, label and suffix all take the colorAccent resource rather than
                    // textColor.
                    val painterResource = painterResource(
                        R.drawable.ic_baseline_replay_24,
                        composer,
                        0
                    )
                    val stringResource =
                        stringResource(
                            R.string.gen_replay,
                            composer,
                            0
                        )
                    val colorResource =
                        colorResource(
                            R.color.colorAccent,
                            composer,
                            0
                        )
                    val modifier: Modifier = Modifier
                    val alignRow = with(scope) {
                        modifier.align(Alignment.CenterVertically)
                    }
                    composer.startReplaceGroup(1451986389)
                    // Remembers one empty semantics block per group, so later compositions pass
                    // the same lambda instance to clearAndSetSemantics instead of a new one. The
                    // same pattern repeats before every clearAndSetSemantics call in this class.
                    var obj = composer.rememberedValue()
                    if (obj == Composer.Empty) {
                        val semantics: SemanticsPropertyReceiver.() -> Unit = {}
                        composer.updateRememberedValue(semantics)
                        obj = semantics
                    }
                    composer.endReplaceGroup()
                    // An empty block given to clearAndSetSemantics leaves the icon with no
                    // semantics, even though a content description string is passed to Icon.
                    val iconModifier = alignRow.clearAndSetSemantics(
                        obj as SemanticsPropertyReceiver.() -> Unit
                    )
                    Icon(
                        painterResource,
                        stringResource,
                        iconModifier,
                        colorResource,
                        composer,
                        0,
                        0
                    )
                    // A 4dp gap between the icon and the label; the same width sits after the
                    // label.
                    val modifierWidth = modifier.width(4.dp)
                    composer.startReplaceGroup(1451991765)
                    var obj2 = composer.rememberedValue()
                    if (obj2 == Composer.Empty) {
                        val semantics: SemanticsPropertyReceiver.() -> Unit = {}
                        composer.updateRememberedValue(semantics)
                        obj2 = semantics
                    }
                    composer.endReplaceGroup()
                    Spacer(
                        modifierWidth.clearAndSetSemantics(
                            obj2 as SemanticsPropertyReceiver.() -> Unit
                        ), composer, 0
                    )
                    val stringResource2 =
                        stringResource(
                            R.string.gen_replay,
                            composer,
                            0
                        )
                    val colorResource2 =
                        colorResource(
                            R.color.colorAccent,
                            composer,
                            0
                        )
                    composer.startReplaceGroup(1452001717)
                    var obj3 = composer.rememberedValue()
                    if (obj3 == Composer.Empty) {
                        val semantics: SemanticsPropertyReceiver.() -> Unit = {}
                        composer.updateRememberedValue(semantics)
                        obj3 = semantics
                    }
                    composer.endReplaceGroup()
                    val replayTextModifier = modifier.clearAndSetSemantics(
                        obj3 as SemanticsPropertyReceiver.() -> Unit
                    )
                    // The label takes textSize and fontFamily from the row but keeps the accent
                    // colour, so it differs from the texts only in colour.
                    Text(
                        stringResource2,
                        replayTextModifier,
                        colorResource2,
                        this.textSize,
                        null,
                        null,
                        this.fontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        130992
                    )
                    val modifierWidth2 = modifier.width(4.dp)
                    composer.startReplaceGroup(1452007093)
                    var obj4 = composer.rememberedValue()
                    if (obj4 == Composer.Empty) {
                        val semantics: SemanticsPropertyReceiver.() -> Unit = {}
                        composer.updateRememberedValue(semantics)
                        obj4 = semantics
                    }
                    composer.endReplaceGroup()
                    Spacer(
                        modifierWidth2.clearAndSetSemantics(
                            obj4 as SemanticsPropertyReceiver.() -> Unit
                        ), composer, 0
                    )
                }
                composer.endReplaceGroup()
                // Copied into a local so the null check also smart-casts it for the Text call.
                val str = this.suffixText
                if (str != null) {
                    val colorResource3 =
                        colorResource(
                            R.color.colorAccent,
                            composer,
                            0
                        )
                    val alignCenter: TextAlign = TextAlign.Center
                    val modifier2: Modifier = Modifier
                    // End padding of 4dp spaces the suffix from the first text that follows. The
                    // suffix is also the only element here drawn with centred text alignment.
                    val padding = modifier2.padding(end = 4.dp)
                    composer.startReplaceGroup(1452021045)
                    var obj5 = composer.rememberedValue()
                    if (obj5 == Composer.Empty) {
                        val semantics: SemanticsPropertyReceiver.() -> Unit = {}
                        composer.updateRememberedValue(semantics)
                        obj5 = semantics
                    }
                    composer.endReplaceGroup()
                    val clearAndSet = padding.clearAndSetSemantics(
                        obj5 as SemanticsPropertyReceiver.() -> Unit
                    )
                    Text(
                        str,
                        clearAndSet,
                        colorResource3,
                        this.textSize,
                        null,
                        null,
                        this.fontFamily,
                        0L,
                        null,
                        alignCenter,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        130480
                    )
                }
            }
            composer.endReplaceGroup()
            // Drops nulls first, then keeps only strings with length above zero. For example [A,
            // null, "", B] becomes [A, B], so separators never surround missing entries.
            val nonNullTexts = this.texts.filterNotNull()
            val nonEmptyTexts: ArrayList<String> = ArrayList<String>()
            for (next in nonNullTexts) {
                if (next.length > 0) {
                    nonEmptyTexts.add(next)
                }
            }
            // Encloses the whole loop. Each pass adds its own group, so a change in the number of
            // texts affects only this part.
            composer.startReplaceGroup(923529989)
            val iterator: Iterator<String> = nonEmptyTexts.iterator()
            var i = 0
            while (iterator.hasNext()) {
                val text = iterator.next()
                val nextIndex = i + 1
                // Read inside the loop, but it only ever matters when the list is non-empty, since
                // an empty list never enters the loop.
                val lastIndex: Int = nonEmptyTexts.lastIndex
                composer.startReplaceGroup(923534288)
                // Inner group for the leading separator, which is drawn at most once, before the
                // first kept text.
                composer.startReplaceGroup(923533595)
                // Separator between the leading slot and the first text
                if (!this.slotAtEnd && i == 0) {
                    // The separator box is sized from the numeric value of textSize, read as dp.
                    // For a 16-unit text size the box is 16.dp square, with 4.dp padding inside it
                    // on each side.
                    val separatorSize = textSize.value.dp
                    val modifier3: Modifier
                    // On Huawei devices the separator is placed in a square box padded by a
                    // quarter of its size; elsewhere it gets only 4dp of horizontal padding. Each
                    // branch has its own group key, so switching branches replaces the group
                    // instead of reusing its slots.
                    if (isHuaweiManufacturer()) {
                        composer.startReplaceGroup(-1825650305)
                        val bottomAligned = with(scope) {
                            Modifier.align(Alignment.Bottom)
                        }
                        val sized = bottomAligned
                            .padding(horizontal = 4.dp)
                            .size(separatorSize)
                            .padding(separatorSize / 4)
                        composer.startReplaceGroup(356758740)
                        var obj7 = composer.rememberedValue()
                        if (obj7 == Composer.Empty) {
                            val semantics: SemanticsPropertyReceiver.() -> Unit = {}
                            composer.updateRememberedValue(semantics)
                            obj7 = semantics
                        }
                        composer.endReplaceGroup()
                        modifier3 = sized.clearAndSetSemantics(
                            obj7 as SemanticsPropertyReceiver.() -> Unit
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1825344490)
                        val padded = with(scope) {
                            Modifier.align(Alignment.Bottom)
                        }.padding(horizontal = 4.dp)
                        composer.startReplaceGroup(356765908)
                        var obj8 = composer.rememberedValue()
                        if (obj8 == Composer.Empty) {
                            val semantics: SemanticsPropertyReceiver.() -> Unit = {}
                            composer.updateRememberedValue(semantics)
                            obj8 = semantics
                        }
                        composer.endReplaceGroup()
                        modifier3 = padded.clearAndSetSemantics(
                            obj8 as SemanticsPropertyReceiver.() -> Unit
                        )
                        composer.endReplaceGroup()
                    }
                    composer.startReplaceGroup(356775508)
                    var obj9 = composer.rememberedValue()
                    if (obj9 == Composer.Empty) {
                        val semantics: SemanticsPropertyReceiver.() -> Unit = {}
                        composer.updateRememberedValue(semantics)
                        obj9 = semantics
                    }
                    composer.endReplaceGroup()
                    // The separator is drawn with the same colour, size and font as the texts,
                    // bottom-aligned like them.
                    Text(
                        separator,
                        modifier3.clearAndSetSemantics(
                            obj9 as SemanticsPropertyReceiver.() -> Unit
                        ), textColor, textSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130992
                    )
                }
                composer.endReplaceGroup()
                // Each kept text is bottom-aligned in the row and has its semantics cleared like
                // every other element.
                val modifier4: Modifier = Modifier
                val alignRow2 = with(scope) {
                    modifier4.align(Alignment.Bottom)
                }
                composer.startReplaceGroup(356786772)
                var obj10 = composer.rememberedValue()
                if (obj10 == Composer.Empty) {
                    val semantics: SemanticsPropertyReceiver.() -> Unit = {}
                    composer.updateRememberedValue(semantics)
                    obj10 = semantics
                }
                composer.endReplaceGroup()
                val textModifier =
                    alignRow2.clearAndSetSemantics(
                        obj10 as SemanticsPropertyReceiver.() -> Unit
                    )
                Text(
                    text,
                    textModifier,
                    textColor,
                    textSize,
                    null,
                    null,
                    fontFamily,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    130992
                )
                composer.startReplaceGroup(923576682)
                // Draws a separator after every text except the last, and after the last too when
                // trailingSeparator is set. For [A, B] with the slot first and trailingSeparator
                // false the row reads: slot, sep, A, sep, B; with trailingSeparator true another
                // sep follows B.
                if (i != lastIndex || trailingSeparator) {
                    // Same sizing as the leading separator: on Huawei a textSize-valued square
                    // with quarter-size inner padding, otherwise just 4dp of horizontal padding.
                    val separatorSize = textSize.value.dp
                    val modifier5: Modifier
                    if (isHuaweiManufacturer()) {
                        composer.startReplaceGroup(-1824300193)
                        val bottomAligned = with(scope) {
                            modifier4.align(Alignment.Bottom)
                        }
                        val sized = bottomAligned
                            .padding(horizontal = 4.dp)
                            .size(separatorSize)
                            .padding(separatorSize / 4)
                        composer.startReplaceGroup(356802292)
                        var obj11 = composer.rememberedValue()
                        if (obj11 == Composer.Empty) {
                            val semantics: SemanticsPropertyReceiver.() -> Unit = {}
                            composer.updateRememberedValue(semantics)
                            obj11 = semantics
                        }
                        composer.endReplaceGroup()
                        modifier5 = sized.clearAndSetSemantics(
                            obj11 as SemanticsPropertyReceiver.() -> Unit
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1823994378)
                        val padded = with(scope) {
                            modifier4.align(Alignment.Bottom)
                        }.padding(horizontal = 4.dp)
                        composer.startReplaceGroup(356809460)
                        var obj12 = composer.rememberedValue()
                        if (obj12 == Composer.Empty) {
                            val semantics: SemanticsPropertyReceiver.() -> Unit = {}
                            composer.updateRememberedValue(semantics)
                            obj12 = semantics
                        }
                        composer.endReplaceGroup()
                        modifier5 = padded.clearAndSetSemantics(
                            obj12 as SemanticsPropertyReceiver.() -> Unit
                        )
                        composer.endReplaceGroup()
                    }
                    composer.startReplaceGroup(356819060)
                    var obj13 = composer.rememberedValue()
                    if (obj13 == Composer.Empty) {
                        val semantics: SemanticsPropertyReceiver.() -> Unit = {}
                        composer.updateRememberedValue(semantics)
                        obj13 = semantics
                    }
                    composer.endReplaceGroup()
                    Text(
                        separator,
                        modifier5.clearAndSetSemantics(
                            obj13 as SemanticsPropertyReceiver.() -> Unit
                        ), textColor, textSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130992
                    )
                }
                // Closes the trailing-separator group, then the per-text group opened at the top
                // of the pass, in reverse order of opening.
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                // The index advances alongside the iterator, so the i == 0 and lastIndex checks
                // refer to positions in the filtered list.
                i = nextIndex
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(923611178)
            // The slot is drawn after the last separator, centred vertically, and only when
            // slotAtEnd and trailingSeparator are both true.
            if (trailingSeparator && slotAtEnd) {
                slotContent.invoke(
                    with(scope) {
                        Modifier.align(Alignment.CenterVertically)
                    }, composer, 0
                )
            }
            composer.endReplaceGroup()
            // Ends the trace section opened at the top when tracing was active; the skip branch
            // opens none.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
