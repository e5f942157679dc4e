// Stand-in for the consent SDK's (InMobi Choice CMP, not served) error kinds the app reports.
package com.inmobi.cmp.model

enum class ChoiceError {
    NO_CONNECTION,
    ERROR_WHILE_SAVING_CONSENT,
}
