/*
 * Sends api.updateSubscriber a subscriber built from GlobalState.userId and the given msisdn,
 * carrying one custom field, OTPPwdChanged, set to Y.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Subscriber
import com.lorlerex.common.data.models.general.SubscriberContract
import app.crash.GlobalState
import com.lorlerex.common.data.models.requests.UpdateSubscriberRequest

internal suspend fun ProfilesRepositoryImpl.updateSubscriberPasswordFlag(msisdn: String) =
    api.updateSubscriber(
        UpdateSubscriberRequest(
            subscriber = Subscriber(
                GlobalState.userId.orEmpty(),
                subscriberContract = SubscriberContract(mobilePhone = msisdn),
                customFields = listOf(
                    NamedParameter(key = "OTPPwdChanged", values = listOf("Y"))
                )
            )
        )
    )
