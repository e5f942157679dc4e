/*
 * Maps download actions to localized string resources and back, so a displayed label can be turned
 * into the action it names.
 */
package com.lorlerex.common.data.models

import android.content.Context
import cy.com.cyta.cytavisiongo.R

enum class DownloadRequestType(val stringValue: Int) {
    Download(R.string.gen_download),
    Pause(R.string.gen_pause),
    Cancel(R.string.gen_cancel),
    Resume(R.string.download_action_resume),
    Remove(R.string.gen_remove);

    companion object {
        /**
         * Compares the input with each action's label, resolved through the given context, in
         * declaration order. It returns the first match, or null if nothing matches. If two labels
         * resolve to the same text, the earlier constant wins.
         */
        fun convertStringToType(context: Context, string: String): DownloadRequestType? {
            return when (string) {
                context.getString(Download.stringValue) -> Download
                context.getString(Pause.stringValue) -> Pause
                context.getString(Cancel.stringValue) -> Cancel
                context.getString(Resume.stringValue) -> Resume
                context.getString(Remove.stringValue) -> Remove
                else -> null
            }
        }

        fun convertToString(context: Context, downloadRequestType: DownloadRequestType): String {
            return context.getString(downloadRequestType.stringValue)
        }
    }
}
