/*
 * Holds a string-resource message id, subject id, child flag and optional row title.
 */
package com.lorlerex.common.data.models.general

import androidx.annotation.StringRes

data class ActionItem(@StringRes val message: Int, val subjectId: String, val hasChildren: Boolean, val rowTitle: String?)
