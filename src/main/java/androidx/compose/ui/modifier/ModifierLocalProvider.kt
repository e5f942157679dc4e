package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * An object which provides a model that can be accessed from distant children that use
 * [ModifierLocalConsumer][modifierLocalConsumer].
 */
@Stable
interface ModifierLocalProvider<T> : Modifier.Element {
    /**
     * The key that this [ModifierLocalProvider] provides a value for.
     */
    val key: ProvidableModifierLocal<T>

    /**
     * The value for [key] that will be read by consumers.
     */
    val value: T
}
