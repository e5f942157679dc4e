package com.lorlerex.common.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Pops every entry off the back stack, then navigates with the given directions
fun NavController.navigateAndClearStack(navDirections: NavDirections) {
    CoroutineScope(Dispatchers.Main).launch {
        while (popBackStack()) {

        }
        // Navigation happens only after popping has stopped, so the new entry is pushed onto the
        // emptied stack.
        navigate(navDirections)
    }
}
