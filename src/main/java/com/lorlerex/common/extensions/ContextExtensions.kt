/*
 * Extension helpers on Context, plus plain device checks. They find the hosting activity, read
 * themed colours, build a context for a given locale and show or hide the soft keyboard. They also
 * test connectivity, map the stored subscription string to a UI level and expose a preferences
 * DataStore named settings_pref.
 */
package com.lorlerex.common.extensions

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.LocaleList
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.activity.ComponentActivity
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

import com.lorlerex.common.data.models.ui.SubscriptionLevelUI
import com.lorlerex.common.data.utils.DatastoreHandler

import cy.com.cyta.cytavisiongo.R

import java.util.Locale

/**
 * Walks down the wrapper chain through baseContext until it finds a ComponentActivity. It returns
 * null once it reaches a context that is not a ContextWrapper.
 */
fun Context.findComponentActivity(): ComponentActivity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is ComponentActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

@ColorInt
fun Context.getColorFromAttr(@AttrRes attrColor: Int): Int {
    // Returns Color.MAGENTA when the attribute does not resolve to a colour. The TypedArray is
    // recycled in finally, even if getColor throws.
    val typedArray = obtainStyledAttributes(null, intArrayOf(attrColor))
    try {
        return typedArray.getColor(0, Color.MAGENTA)
    } finally {
        typedArray.recycle()
    }
}

/**
 * Works on a copy of the current configuration, but it also changes the process-wide default
 * Locale as a side effect. On API 24 and above it changes the default LocaleList as well.
 */
fun Context.wrapContextWithLocale(requestedLocale: Locale): ContextWrapper {
    val result: ContextWrapper
    val res = resources
    val configuration = Configuration(res.configuration)
    Locale.setDefault(requestedLocale)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        configuration.setLocale(requestedLocale)
        val localeList = LocaleList(requestedLocale)
        LocaleList.setDefault(localeList)

        configuration.setLocales(localeList)
        result = ContextWrapper(createConfigurationContext(configuration))
        result.resources.configuration.setLocale(requestedLocale)
    } else {
        configuration.setLocale(requestedLocale)
        result = ContextWrapper(createConfigurationContext(configuration))
    }

    return result
}

fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the view's window token, so the view must be attached to a window.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun isHuaweiManufacturer(): Boolean {
    return Build.MANUFACTURER.equals("huawei", ignoreCase = true)
}

/**
 * Unlike the manufacturer and brand checks, this matches huawei anywhere in the model name rather
 * than the whole value.
 */
fun isHuaweiModel(): Boolean {
    return Build.MODEL.contains("huawei", ignoreCase = true)
}

fun isHuaweiBrand(): Boolean {
    return Build.BRAND.equals("huawei", ignoreCase = true)
}

/** True on the operator's X19 set-top box (its Build.BRAND). */
fun isX19Brand(): Boolean = Build.BRAND.equals("x19", ignoreCase = true)

fun Context.isNetworkConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // ConnectivityManager.getActiveNetwork requires API level 23
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val net = cm.activeNetwork
        val cap = cm.getNetworkCapabilities(net)
        // A missing active network or missing capabilities yields false.
        cap?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    } else {
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        activeNetwork?.isConnected == true
    }
}

/**
 * A blank value, noPack or guest gives SUBSCRIBE, and exactly diamond gives MAX. Any other value,
 * for example gold, gives UPGRADE. All matching is case-sensitive.
 */
fun Context.getSubscriptionLevel(): SubscriptionLevelUI {
    val subInfo = DatastoreHandler.getUserSubscriptionInfoSync(this)
    return when {
        subInfo.isBlank() || subInfo in listOf(
            "noPack",
            "guest"
        ) -> SubscriptionLevelUI.SUBSCRIBE
        subInfo != "diamond" -> SubscriptionLevelUI.UPGRADE
        else -> SubscriptionLevelUI.MAX
    }
}

fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.isTablet)
}

fun Context.showKeyboard(editText: EditText) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Declared at top level, so the delegate supplies one DataStore backed by the settings_pref file
 * for every Context that reads it.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings_pref")
