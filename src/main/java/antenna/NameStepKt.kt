/*
 * Shows a profile-name entry step: a title above a single text field whose text lives in local
 * Compose state. Each keystroke updates ProfileSelectName's own name, then goes through
 * onTextChange up to NameStep, which stores it in its own state and passes it on. Pressing the
 * keyboard's Done action hands the current text to onNameSelected. The field is disabled while
 * GlobalState.isLocked is true, is narrower when the stored isTablet preference is set, and
 * changes its border color as it gains or loses focus.
 */
@file:JvmName("NameStepKt")

package antenna

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.crash.GlobalState
import app.prefs.PrefsHelper
import com.lorlerex.common.extensions.getSubtitleTextSize
import cy.com.cyta.cytavisiongo.R

@Composable
fun NameStep(onNameSelected:  (String) -> Unit, onTextChange: (String) -> Unit)  {
    // NameStep keeps its own copy of the text, fed only by the onTextChange lambda passed to
    // ProfileSelectName below.
    var name by remember { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement =  Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // The same string resource is used for this title and for the field's placeholder.
        StepperTitle(stringResource(R.string.ma_edit_profileName))

        // The first lambda forwards the Done-action text unchanged; the second stores each edit in
        // NameStep's name before passing it to the caller.
        ProfileSelectName({it -> onNameSelected(it) },  {it -> name = it; onTextChange(name)})
    }
}

@Composable
fun ProfileSelectName(onNameSelected: (String) -> Unit, onTextChange: (String) -> Unit) {
    val borderColor = colorResource(R.color.borderColor)
    val borderCActive = colorResource(R.color.borderActive)
    // Starts as the inactive border color; remember keeps whatever onFocusChanged last set across
    // recompositions.
    var color by remember { mutableStateOf(borderColor) }
    var name by remember { mutableStateOf<String>("") }

    // Read again on every recomposition; if the key is missing, the default false gives the
    // full-width layout.
    val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)
    // For example, on a tablet the field takes 0.4 of the row's width and Arrangement.Center
    // centers it; otherwise it fills the row.
    val widthRatio = if (isTablet) {
       0.4f
    } else {
       1f
    }

    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 32.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // When isLocked is true the field is disabled and shows the disabled colors below.
        val isEnabled = !GlobalState.isLocked.value
        // onValueChange stores the new text first, so the field shows it, then reports the same
        // value; onDone sends whatever name holds at that moment, which may be empty.
        TextField(
            value = name,
            onValueChange = {
                name = it
                onTextChange(name)
            },
            modifier = Modifier
                .fillMaxWidth(widthRatio)
                .padding(8.dp)
                .border(1.dp, color, RoundedCornerShape(8.dp))
                .onFocusChanged {
                    // Keeps the border in step with focus: the active color while focused, the
                    // default color otherwise.
                    color = if (it.isFocused) {
                        borderCActive
                    } else {
                        borderColor
                    }
                }
            ,
            enabled = isEnabled,
            textStyle = TextStyle(fontSize = getSubtitleTextSize()),
            placeholder = {
                Text(stringResource(R.string.ma_edit_profileName))
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            colors = TextFieldDefaults.colors(
                focusedTextColor = colorResource(R.color.textColorPrimary),
                unfocusedTextColor = colorResource(R.color.textColorPrimary),
                disabledTextColor = colorResource(R.color.textColorPrimary),
                disabledContainerColor = colorResource(R.color.colorSecondaryVariant),
                focusedContainerColor = colorResource(R.color.colorSecondaryVariant),
                errorContainerColor = colorResource(R.color.colorSecondaryVariant),
                unfocusedContainerColor = colorResource(R.color.colorSecondaryVariant),
                focusedIndicatorColor = colorResource(R.color.transparent),
                errorIndicatorColor = colorResource(R.color.transparent),
                disabledIndicatorColor = colorResource(R.color.transparent),
                unfocusedIndicatorColor = colorResource(R.color.transparent)
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    onNameSelected(name)
                }
            )
        )
    }
}
