/*
 * A single (Any?) -> Unit callback whose meaning is fixed by type. Type 0 treats owner as a
 * ChangeEmailBinding and value as a Boolean that enables its button. Any other type treats owner
 * as MyAccountFragment and value as an OptionItem. ACTIVE_PURCHASES sets pendingNavigationEvent to
 * true and opens the account products destination. Other items set it to false and navigate to
 * their destId, or nowhere when destId is null. A wrong owner or value type throws
 * ClassCastException.
 */
package com.torbevia.myaccount.presentation

import androidx.navigation.fragment.findNavController
import accountbinding.ChangeEmailBinding
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.extensions.navigateWithAnimation
import com.lorlerex.common.extensions.navigateWithAnimationTo
import com.lorlerex.kids.presentation.create.CreateProfileNavDirections
import app.crash.GlobalState

internal class MyAccountActionHandler(private val owner: Any, private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> (owner as ChangeEmailBinding).button.isEnabled = value as Boolean

            else ->
                (value as OptionItem).also {

                    if (value == OptionItem.ACTIVE_PURCHASES) {
                        GlobalState.pendingNavigationEvent.value = true
                        (owner as MyAccountFragment).findNavController().navigateWithAnimationTo(
                            CreateProfileNavDirections.actionGlobalAccountProductsFragment()
                        )

                    } else {
                        GlobalState.pendingNavigationEvent.value = false
                        value.destId?.let { (owner as MyAccountFragment).findNavController()
                            .navigateWithAnimation(it)
                        }
                    }
                }
        }

    }

}
