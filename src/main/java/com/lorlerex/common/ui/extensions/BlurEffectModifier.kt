package com.lorlerex.common.ui.extensions

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.crash.GlobalState
import com.lorlerex.common.extensions.isHuaweiManufacturer
import cy.com.cyta.cytavisiongo.R

/**
 * Modifier that blurs the content based on the global blur state.
 *
 * The blur state is only observed when [isHuaweiManufacturer] returns true,
 * otherwise the base modifier is returned unchanged.
 * On API 31 and above a 20.dp blur is applied, on older versions a translucent
 * colorPrimary background is drawn instead.
 *
 * @param modifier The base modifier (default when null: `Modifier.fillMaxSize()`).
 * @param onShouldBlurChanged Called with the current blur state each time the effect runs.
 */
class BlurEffectModifier(
    private val modifier: Modifier?,
    private val onShouldBlurChanged: (shouldBlur: Boolean) -> Any
) {

    @Composable
    fun compose(): Modifier {
        // A null modifier falls back to fillMaxSize, and every returned value starts from this
        // one.
        val defaultModifier = modifier ?: Modifier.fillMaxSize()

        // Holds the Modifier returned by this composable.
        val backgroundModifier = remember {
            mutableStateOf(defaultModifier) }

        // On other manufacturers the effect never runs, so the default is always returned.
        if (isHuaweiManufacturer()) {
            val alphaColor = colorResource(R.color.colorPrimary)

            // Use `LaunchedEffect` to listen for changes in the blur state and update the Modifier.
            val stateBlur = GlobalState.blurEnabledState.value

            // Reading the state value in composition subscribes to it, so toggling blur restarts
            // this effect with the new key.
            LaunchedEffect(stateBlur) {

                // This also runs on the first composition, not only on later changes.
                onShouldBlurChanged(GlobalState.blurEnabledState.value)
                backgroundModifier.value = if (GlobalState.blurEnabledState.value) {
                    // Only apply the blur effect if an appropriate SDK is available.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        defaultModifier.then(Modifier.blur(20.dp))
                    } else {
                        defaultModifier.then(Modifier.fillMaxSize().background(alphaColor.copy(alpha = 0.8f)))
                    }
                } else {
                    defaultModifier
                }
            }
        }
        // The first composition returns the default. Setting the value from the effect recomposes
        // with the updated modifier.
        return backgroundModifier.value
    }
}
