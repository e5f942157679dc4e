/*
 * Wraps a map of field names to error lists and turns its first entry into a single readable
 * message.
 */
package com.landevan.locpush.model.response

import com.google.gson.annotations.SerializedName

data class LocpushResponseFailure(
    @SerializedName("errors")
    val errors: HashMap<String, ArrayList<String>>,
) {

    fun getMessage(): String {
        if(errors.isEmpty()) return "Couldn't read the errors."

        // HashMap order is unspecified, so with several keys which one is reported can vary; e.g.
        // {email: [taken]} gives "email: taken".
        val messageList: ArrayList<String> = errors.values.first();
        val key: String = errors.keys.first()
        return if(messageList.isNotEmpty()) {
            key + ": " + messageList.first()
        } else {
            "There is no available messages."
        }
    }
}
