// Stand-in for the consent SDK's (InMobi Choice CMP, not served by any registry) callback interface:
// the events the app's Application receives.
package com.inmobi.cmp

import com.inmobi.cmp.core.model.ACData
import com.inmobi.cmp.core.model.GDPRData
import com.inmobi.cmp.core.model.gbc.GoogleBasicConsents
import com.inmobi.cmp.core.model.mspa.USRegulationData
import com.inmobi.cmp.model.ActionButton
import com.inmobi.cmp.model.ChoiceError
import com.inmobi.cmp.model.DisplayInfo
import com.inmobi.cmp.model.NonIABData
import com.inmobi.cmp.model.PingReturn

interface ChoiceCmpCallback {
    fun onUserMovedToOtherState()
    fun onCmpLoaded(info: PingReturn)
    fun onCmpError(error: ChoiceError)
    fun onReceiveUSRegulationsConsent(usRegulationData: USRegulationData)
    fun onIABVendorConsentGiven(gdprData: GDPRData)
    fun onGoogleVendorConsentGiven(acData: ACData)
    fun onActionButtonClicked(actionButton: ActionButton)
    fun onGoogleBasicConsentChange(consents: GoogleBasicConsents)
    fun onCCPAConsentGiven(consentString: String)
    fun onNonIABVendorConsentGiven(nonIABData: NonIABData)
    fun onCMPUIStatusChanged(status: DisplayInfo)
}
