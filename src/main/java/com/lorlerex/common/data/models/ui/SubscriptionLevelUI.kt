/*
 * Three subscription level values, declared in the order SUBSCRIBE, UPGRADE, MAX.
 */
package com.lorlerex.common.data.models.ui

enum class SubscriptionLevelUI {
    SUBSCRIBE, UPGRADE, MAX
}
