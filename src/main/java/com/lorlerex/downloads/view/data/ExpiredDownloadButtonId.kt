package com.lorlerex.downloads.view.data

/**
 * What an option of a download's bottom sheet does: delete it, renew its licence, open its details
 * page (WATCH) or play it. The order is the one the switch tables of the first commit were built on.
 */
enum class ExpiredDownloadButtonId { DELETE, RENEW, WATCH, PLAY }
