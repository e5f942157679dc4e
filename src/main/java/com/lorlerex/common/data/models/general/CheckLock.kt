/*
 * Jackson-mapped lock check: checkType selects a status query (0) or a password check (1), and
 * type selects which password (3 or 4); password and type default to null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 *  CheckType: 检查类型 (0-查询家长锁状态；1-校验密码)
 *  type: 检查密码类型（3-超级档案密码；4-家长锁密码）
 */
data class CheckLock(
    @JsonProperty(value = "checkType") val checkType: Int,
    @JsonProperty(value = "password") val password: String? = null,
    @JsonProperty(value = "type") val type: Int? = null,

    ) {
    companion object {
        const val CHECK_TYPE_PARENT_LOCK_STATUS = 0
        const val CHECK_TYPE_UNLOCK_PASSWORD = 1
        const val TYPE_SUPER_PROFILE_PASSWORD = 3
        const val TYPE_PARENTAL_PIN = 4
    }
}
