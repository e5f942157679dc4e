/*
 * Turns an ErrorItemUI into user-facing text in two steps. classifyError picks an ErrorTypeUI from
 * the raw error code, sometimes prefixed with a request name taken from the response's class name.
 * toErrorMessage then maps that type to a string. Types carrying a code are resolved by
 * getStringByName, which treats the code as a string resource name, falling back to the item's own
 * message and then to the generic error string. Each lookup builds a fresh localized context from
 * resourceProvider.
 */
package com.lorlerex.api.repositoriesimpl

import app.crash.LocalizedResources
import com.lorlerex.common.data.models.responses.AuthenticateResponse
import com.lorlerex.common.data.models.responses.BaseResponse
import com.lorlerex.common.data.models.responses.CheckPasswordResponse
import com.lorlerex.common.data.models.responses.ResetPasswordResponse
import com.lorlerex.common.data.models.responses.SwitchProfileResponse
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ErrorTypeUI
import com.lorlerex.common.repositories.ErrorRepository
import logging.AppLogger
import cy.com.cyta.cytavisiongo.R

class ErrorMessageMapper(private val resourceProvider: LocalizedResources) : ErrorRepository {

    override fun toErrorMessage(error: ErrorItemUI): String {
        // The context is created before the try block, so only failures after this line fall back
        // to the item's message or the generic error string.
        val context = resourceProvider.createLocalizedContext()
        return try {
            when (val errorType = classifyError(error)) {
                is ErrorTypeUI.General -> getStringByName(errorType.errorString, error.errorMessage)
                is ErrorTypeUI.MissingAsset -> getStringByName(errorType.errorString, error.errorMessage)
                is ErrorTypeUI.WrongPin -> getStringByName(errorType.errorString, error.errorMessage)
                is ErrorTypeUI.Replace -> getStringByName(errorType.errorString, error.errorMessage)
                is ErrorTypeUI.SessionTimeOut -> getStringByName("gen_session_time_out", error.errorMessage)
                is ErrorTypeUI.Purchase -> getStringByName(errorType.errorString, error.errorMessage)
                is ErrorTypeUI.Locked -> getStringByName(errorType.errorString, error.errorMessage)
                is ErrorTypeUI.Authentication -> {
                    // With remainingTimes 2, the text becomes the resolved message, a blank line,
                    // the authenticate_remaining_times label and ": 2"; with null, nothing is
                    // appended.
                    val triesMessage = errorType.remainingTimes?.let {
                        "\n\n" + resourceProvider.createLocalizedContext().getString(R.string.authenticate_remaining_times) + ": $it"
                    } ?: ""
                    (getStringByName(errorType.errorString, error.errorMessage) + triesMessage)
                }
                is ErrorTypeUI.NoProgramDetailsError -> getStringByName(errorType.errorString, error.errorMessage)
                is ErrorTypeUI.IpBlocking -> context.getString(R.string.ip_block_msg)
                is ErrorTypeUI.OtpPwdChanged -> context.getString(R.string.ftl_message)
                is ErrorTypeUI.Blackout -> context.getString(R.string.player_blackout_error)
                is ErrorTypeUI.GeoBlock -> context.getString(R.string.player_geoblock_error)
                is ErrorTypeUI.DrmError -> context.getString(R.string.gen_drm_error)
                is ErrorTypeUI.MaxProfilesError -> context.getString(R.string.info_max_profile)
                is ErrorTypeUI.MissingCoupon -> context.getString(R.string.gen_error_voucher)
                is ErrorTypeUI.AlreadyUsedCoupon -> context.getString(R.string.gen_error_voucher_is_used)
                is ErrorTypeUI.InvalidHeartbeatError -> context.getString(R.string.player_invalid_play_session)
                else -> (error.errorMessage ?: context.getString(R.string.gen_error))
            }
        } catch (e: Exception) {
            (error.errorMessage ?: context.getString(R.string.gen_error))
        }
    }
    /**
     * Bare codes are checked first, then codes prefixed with the request name, and the first match
     * wins. CheckPassword_157021009 sits in both authenticationCodes and wrongPinCodes, so it
     * always becomes Authentication because that check runs first.
     */
    override fun classifyError(item: ErrorItemUI): ErrorTypeUI {
        val response = item.response as? BaseResponse
        val className = response?.className
        // A className of "AuthenticateResponse" gives "Authenticate"; without a BaseResponse,
        // requestType stays null.
        val requestType = className?.replace("Response", "")?.replace("Request", "")
        val addPvrCodes = listOf(
            "AddPVR_147020025",
            "AddPeriodicPVR_147020025",
            "AddPVR_147020026",
            "AddPeriodicPVR_147020026",
            "AddPVR_147020005",
            "AddPeriodicPVR_147020005"
        )
        val purchaseCodes = listOf("PlayChannel_146021006", "PlayVOD_144020008")
        val replaceCodes = listOf("Authenticate_157022007")
        val sessionTimeOutCodes = listOf("125023001", "125023018", "125023007", "125023011")
        val authenticationCodes = listOf(
            "Authenticate_157021001",
            "Authenticate_157021009",
            "ResetPassword_157021001",
            "ResetPassword_157021009",
            "CheckPassword_157021001",
            "CheckPassword_157021009"
        )
        val wrongPinCodes = listOf(
            "PlayVOD_157021009",
            "PlayChannel_157021009",
            "PlayPVR_157021009",
            "DownloadNPVR_157021009",
            "SubscribeProduct_157021009",
            "CheckPassword_157021009",
            "PlayVOD_144020011",
            "PlayChannel_144020011",
            "PlayPVR_144020011",
            "DownloadNPVR_144020011",
            "SubscribeProduct_144020011",
            "CheckPassword_144020011",
            "SwitchProfile_157021001",
            "ModifyPassword_157021009",
            "ModifyPassword_154020056",
            "ResetPassword_157021009"
        )
        val lockedCodes = listOf("PlayChannel_146021007", "PlayChannel_146021008")
        val noProgramDetailsCodes = listOf("QueryPlaybill_146020011", "GetPlaybillDetail_146020011")
        val missingAssetCodes = listOf("GetVODDetail_144020012", "GetPlaybillDetail_144020012")
        val ipBlockingCodes = listOf("IpBlockingError")
        val otpPwdChangedCodes = listOf("OtpPwdChangedError")
        val blackoutCodes = listOf("BlackOutError")
        val geoBlockCodes = listOf("146020014", "GeoBlockError")
        val drmErrorCodes = listOf("DrmError")
        val maxProfilesCodes = listOf("MaxProfilesError")
        val missingCouponCodes = listOf("MissingCouponError")
        val alreadyUsedCouponCodes = listOf("AlreadyUsedCouponError")
        val invalidHeartbeatCodes = listOf("InvalidHeartbeatError")

        // The checks from here to the LockedChannelError case compare the error code alone, so
        // they apply whichever request failed.
        if (ipBlockingCodes.contains(item.errorCode)) {
            return ErrorTypeUI.IpBlocking
        }
        if (otpPwdChangedCodes.contains(item.errorCode)) {

            return ErrorTypeUI.OtpPwdChanged
        }
        if (sessionTimeOutCodes.contains(item.errorCode)) {

            return ErrorTypeUI.SessionTimeOut
        }
        if (blackoutCodes.contains(item.errorCode)) {
            return ErrorTypeUI.Blackout
        }
        if (geoBlockCodes.contains(item.errorCode)) {
            return ErrorTypeUI.GeoBlock
        }
        if (drmErrorCodes.contains(item.errorCode)) {
            return ErrorTypeUI.DrmError
        }
        if (maxProfilesCodes.contains(item.errorCode)) {
            return ErrorTypeUI.MaxProfilesError
        }
        if (missingCouponCodes.contains(item.errorCode)) {
            return ErrorTypeUI.MissingCoupon
        }
        if (alreadyUsedCouponCodes.contains(item.errorCode)) {
            return ErrorTypeUI.AlreadyUsedCoupon
        }
        if (invalidHeartbeatCodes.contains(item.errorCode)) {
            return ErrorTypeUI.InvalidHeartbeatError
        }
        // A locked-channel error without a request prefix reuses the PlayChannel_146021007 code,
        // so it resolves to the same string resource.
        if (item.errorCode == "LockedChannelError") {
            return ErrorTypeUI.Locked("PlayChannel_146021007")
        }

        // The className "PlayChannelResponse" with errorCode "146021007" gives
        // "PlayChannel_146021007", which becomes Locked. A null requestType or errorCode appears
        // as the text "null" in the string and matches no list.
        val fullCode = requestType + "_" + item.errorCode
        if (noProgramDetailsCodes.contains(fullCode)) {
            return ErrorTypeUI.NoProgramDetailsError(fullCode)
        }
        if (missingAssetCodes.contains(fullCode)) {
            return ErrorTypeUI.MissingAsset(fullCode)
        }
        if (addPvrCodes.contains(fullCode)) {
            return ErrorTypeUI.PVR
        }
        if (lockedCodes.contains(fullCode)) {
            return ErrorTypeUI.Locked(fullCode)
        }
        if (purchaseCodes.contains(fullCode)) {
            return ErrorTypeUI.Purchase(fullCode)
        }
        if (replaceCodes.contains(fullCode)) {
            return ErrorTypeUI.Replace(fullCode)
        }
        // The remaining-tries count is read from the typed response. A SwitchProfileResponse
        // yields WrongPin instead, and any other response yields Authentication with no count.
        if (authenticationCodes.contains(fullCode)) {
            when (val itemResponse = item.response) {
                is AuthenticateResponse ->
                    return ErrorTypeUI.Authentication(fullCode, itemResponse.remainLockedNum)
                is ResetPasswordResponse ->
                    return ErrorTypeUI.Authentication(fullCode, itemResponse.remainLockedNum)
                is CheckPasswordResponse ->
                    return ErrorTypeUI.Authentication(fullCode, itemResponse.remainLockedNum)
                is SwitchProfileResponse -> {
                    return ErrorTypeUI.WrongPin(fullCode, itemResponse.remainLockedNum)
                }
                else -> Unit
            }

            return ErrorTypeUI.Authentication(fullCode, null)
        }

        if (wrongPinCodes.contains(fullCode)) {
            // The same response types supply the count here, but every branch yields WrongPin,
            // with a null count when the response type is not one of the four.
            when (val itemResponse = item.response) {
                is AuthenticateResponse ->
                    return ErrorTypeUI.WrongPin(fullCode, itemResponse.remainLockedNum)
                is ResetPasswordResponse ->
                    return ErrorTypeUI.WrongPin(fullCode, itemResponse.remainLockedNum)
                is CheckPasswordResponse ->
                    return ErrorTypeUI.WrongPin(fullCode, itemResponse.remainLockedNum)
                is SwitchProfileResponse ->
                    return ErrorTypeUI.WrongPin(fullCode, itemResponse.remainLockedNum)
                else -> Unit
            }
            return ErrorTypeUI.WrongPin(fullCode, null)
        }

        // Unmatched errors carry fullCode, so toErrorMessage still tries a string resource of that
        // name before falling back.
        return ErrorTypeUI.General(fullCode)
    }

    /**
     * getIdentifier returns 0 when no string has that name, and getString(0) throws. That
     * exception is what sends the lookup to the logged fallback of the given text or the generic
     * error string.
     */
    fun getStringByName(name: String?, fallback: String?) : String {
        val context = resourceProvider.createLocalizedContext()
        val packageName = context.packageName
        return context
            .runCatching {
                getString(resources.getIdentifier(name, "string", packageName))
            }
            .getOrElse {
                AppLogger.log("No resource ID found for: $name / StringsI")
                (fallback ?: context.getString(R.string.gen_error))
            }
    }
}

/**
 * The error repository under the name the screens cast to: the same [ErrorMessageMapper].
 */
typealias ErrorRepositoryImpl = ErrorMessageMapper
