/*
 * Renders a tablet profile picker: when isHuaweiBrand() is true it draws its own horizontal row of
 * profile cards, otherwise it hands the state and callbacks unchanged to ProfilesContentAntenna.
 * On the drawn path, the entry point reads the profile list from ProfileUiState, ProfilesContent
 * turns each entry into a ProfilesItem, and clicks flow back up through the supplied callbacks.
 * Each entry becomes either a regular card with avatar, name and optional edit and delete icons,
 * or, for the Create type, a tile that reports selection with a null item. Edit and delete
 * controls also depend on the shared GlobalState.profileCredentialsPresent flag.
 */
@file:JvmName("ProfilesTabletKt")

package profiles.tablet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.extensions.regularTextSize
import com.lorlerex.profile.presentation.ProfileUiState
import cy.com.cyta.cytavisiongo.R
import app.crash.GlobalState
import antenna.ProfilesContentAntenna

/**
 * Chooses between the locally drawn layout and ProfilesContentAntenna on each composition, so the
 * branch follows isHuaweiBrand() rather than any value in the state.
 */
@Composable
fun ProfilesScreenTablet(
    state: State<ProfileUiState>,
    onProfileClick: (ProfileItemUI?) -> Unit,
    onEditClick: (ProfileItemUI) -> Unit,
    onDeleteClick: (ProfileItemUI) -> Unit,
) {
    if (isHuaweiBrand()) {
        var showBlur by remember { mutableStateOf(false) }

        // ProfilesContent reports an index with each selection, and this adapter drops it so
        // onProfileClick only sees the item; remember keeps the same lambda across recompositions
        // until state or onProfileClick changes.
        ProfilesContent(
            resultList = state.value.profiles,
            onSelect = remember(state, onProfileClick) { { item: ProfileItemUI?, _: Int -> onProfileClick(item) } },
            onEditClick = remember(onEditClick) { { item: ProfileItemUI -> onEditClick(item) } },
            onDeleteClick = onDeleteClick,
        )

        // Drawn after ProfilesContent inside the same branch, so when showBlur is true the 40%
        // alpha colorPrimary layer covers the whole screen on top of the cards.
        if (showBlur) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.colorPrimary).copy(alpha = 0.4f))
            )
        }
    } else {
        // Passes the State holder itself rather than its current value, so that composable reads
        // the profile list on its own.
        ProfilesContentAntenna(state, onProfileClick, onEditClick, onDeleteClick)
    }
}

@Composable
fun ProfilesContent(
    resultList: SnapshotStateList<ProfileItemUI>,
    onSelect: (ProfileItemUI?, Int) -> Unit,
    onEditClick: (ProfileItemUI) -> Unit,
    onDeleteClick: (ProfileItemUI) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The row is centred in the full-size Box, and SpaceEvenly spreads the cards evenly only
        // while they fit the width; otherwise the row scrolls.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // The index is captured per entry, so for a list [A, Create, B] selecting B calls
            // onSelect(B, 2); delete is wrapped to capture the item because ProfilesItem takes a
            // no-argument delete callback.
            itemsIndexed(resultList) { index, item ->
                ProfilesItem(
                    ui = item,
                    onSelect = { onSelect(it, index) },
                    onEditClick = onEditClick,
                    onDeleteClick = { onDeleteClick(item) },
                )
            }
        }
    }
}

@Composable
fun ProfilesItem(
    ui: ProfileItemUI, onSelect: (ProfileItemUI?) -> Unit,
    onEditClick: (ProfileItemUI) -> Unit,
    onDeleteClick: () -> Unit
) {
    // Entries of type Create are drawn by CreateProfileItem and receive only the select callback,
    // so they never show a name, avatar or edit and delete icons.
    if (ui.profileType != ProfileTypeUI.Create)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            IconButton(
                onClick = { onSelect(ui) },
                modifier = Modifier
                    .size(150.dp)
                    .aspectRatio(1f)
                    .padding(vertical = 4.dp)
            ) {
                // With a null icon the 150dp button stays empty but remains clickable and still
                // selects the profile.
                ui.icon?.let { bitmap ->
                    Image(
                        modifier = Modifier
                            .size(150.dp)
                            .aspectRatio(1f)
                            .padding(top = 0.dp, bottom = 4.dp)
                            .clip(CircleShape),
                        bitmap = bitmap,
                        contentDescription = null
                    )
                }
            }
            // Falls back to the no_info string when the name is null; clearing semantics hides
            // this text from accessibility services, and maxLines of 1 limits it to a single line.
            Text(
                text = ui.name ?: stringResource(R.string.no_info),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .clearAndSetSemantics { },
                color = colorResource(ui.textColorRes),
                fontSize = regularTextSize,
                fontFamily = regularFontFamily,
                maxLines = 1
            )
            // The whole edit and delete row, including its padding, is omitted unless the global
            // credentials flag is set.
            if (GlobalState.profileCredentialsPresent) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Edit and delete are checked separately, so a card can show either icon, both
                    // or neither; edit receives the item, while delete calls the callback that
                    // already captured it.
                    if (ui.isEditEnabled()) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_baseline_edit_24),
                            contentDescription = stringResource(R.string.gen_edit),
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .size(42.dp, 33.5.dp)
                                .clickable { onEditClick(ui) },
                            tint = colorResource(id = com.landevan.locpush.R.color.white)
                        )
                    }
                    if (ui.isDeleteEnabled()) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_trash),
                            contentDescription = stringResource(R.string.gen_delete),
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .size(28.dp, 33.5.dp)
                                .clickable { onDeleteClick() },
                            tint = colorResource(id = com.landevan.locpush.R.color.white)
                        )
                    }
                }
            }
        }
    else CreateProfileItem(onSelect)
}

/**
 * Calls onCreateClick with null, which reaches onProfileClick(null) through ProfilesContent and
 * the entry point's adapter.
 */
@Composable
fun CreateProfileItem(
    onCreateClick: (ProfileItemUI?) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the icon is clickable; the label below it does not react to taps.
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_person_add_24),
            contentDescription = stringResource(R.string.ma_create_profile),
            modifier = Modifier
                .size(150.dp)
                .aspectRatio(1f)
                .padding(16.dp)
                .clickable { onCreateClick(null) },
            tint = colorResource(id = com.landevan.locpush.R.color.white)
        )

        // Allows two lines, unlike the single-line profile names, so a longer create label can
        // wrap.
        Text(
            text = stringResource(R.string.ma_create_profile),
            modifier = Modifier.padding(8.dp),
            color = colorResource(id =  R.color.textColorPrimary),
            fontSize = regularTextSize,
            fontFamily = regularFontFamily,
            maxLines = 2
        )
    }
}
