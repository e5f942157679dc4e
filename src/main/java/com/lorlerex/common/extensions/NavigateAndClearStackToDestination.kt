package com.lorlerex.common.extensions

import androidx.navigation.NavController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Pops every entry off the back stack, then navigates to the destination
fun NavController.navigateAndClearStack(destinationId: Int) {
    CoroutineScope(Dispatchers.Main).launch {
        // popBackStack returns false once nothing more can be popped, which ends this loop.
        while (popBackStack()) {

        }
        navigate(destinationId)
    }
}
