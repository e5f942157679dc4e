/*
 * Holds the display settings for one content row. The context and row type are fixed. Most other
 * settings are Compose MutableState holders, so composables reading them recompose when code such
 * as RowConfigBinder writes new values.
 */
package app.rows

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.ContentScale
import com.lorlerex.common.data.models.RowStyle
import com.lorlerex.common.data.models.RowType
import com.lorlerex.common.extensions.isHuaweiBrand
import cy.com.cyta.cytavisiongo.R

/**
 * Defaults: round corners follow isHuaweiBrand() at construction, numbers start at 0, flags are
 * false and the logo is null. Scaling is crop, with the playable placeholder and portrait card
 * style. Being a data class, copy() shares the same MutableState objects with the original.
 */
data class RowConfig(
    val context: Context,
    val type: RowType,
    val hasRoundCorners: Boolean = isHuaweiBrand(),
    val hasBookmarkRowMetadata: Boolean = false,
    val aspectRatio: MutableState<Int> = mutableIntStateOf(0),
    val imageHeight: MutableState<Int> = mutableIntStateOf(0),
    val isMetadataVisible: MutableState<Boolean> = mutableStateOf(false),
    val isStickerVisible: MutableState<Boolean> = mutableStateOf(false),
    val hasBorder: MutableState<Boolean> = mutableStateOf(false),
    val logo: MutableState<Any?> = mutableStateOf(null),
    val heightScale: MutableState<Float> = mutableFloatStateOf(0f),
    val isTopTen: MutableState<Boolean> = mutableStateOf(false),
    val showTypeLabel: MutableState<Boolean> = mutableStateOf(false),
    val hasProgramMetadata: MutableState<Boolean> = mutableStateOf(false),
    val contentScale: MutableState<ContentScale> = mutableStateOf(ContentScale.Crop),
    val placeholder: MutableState<Int> = mutableIntStateOf(R.drawable.ic_placeholder_playable),
    val style: MutableState<RowStyle> = mutableStateOf(RowStyle.PORTRAIT_CARD)
)
