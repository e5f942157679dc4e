/*
 * Captures the generic type Map<String, String>? for use at runtime.
 */
package com.lorlerex.common.utils

import com.google.common.reflect.TypeToken

internal class StringMapTypeToken : TypeToken<Map<String, String>?>() {}
