package com.lorlerex.common.extensions

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import androidx.fragment.app.Fragment

/** True on a TV or set-top box: the television UI mode or the leanback feature. */
fun Context.isTvDevice(): Boolean {
    val modeType = (getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType
    return modeType == Configuration.UI_MODE_TYPE_TELEVISION ||
        packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
}

/** isTvDevice for the fragment's context. */
fun Fragment.isTvDevice(): Boolean = requireContext().isTvDevice()

/**
 * The alternative edit flow of the huawei builds: password, PIN and rating options open the PIN and
 * rating screens instead of dialogs.
 */
fun Fragment.isAlternativeFlow(): Boolean =
    isHuaweiManufacturer() || isHuaweiBrand()
