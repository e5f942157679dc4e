package com.landevan.locpush

/**
 * Provides overwrite params for device info requests. Use [DeviceInfoParams.Builder] to configure it.
 *
 * @constructor
 *
 * @param[builder] The builder from which you can configure the necessary arguments: [Builder.language] and [Builder.isIdle]
 *
 */
class DeviceInfoParams(builder: Builder) {

    /**
     * Both values stay null unless set on the builder; updateDeviceInfo persists only the non-null
     * ones.
     */
    val language = builder.mLanguage
    val isIdle = builder.isIdle

    /**
     * Builder class for instantiating a valid [DeviceInfoParams] instance.
     */
    class Builder {
        var mLanguage: String? = null
            private set
        var isIdle: Boolean? = null
            private set

        /**
         * Builds and instantiates a [DeviceInfoParams] object.
         */
        fun build() = DeviceInfoParams(this)

        /**
         * Sets an optional language to send with device info requests.
         */
        fun language(language: String) = apply {
            this.mLanguage = language
        }

        /**
         * A non-null isIdle makes updateDeviceInfo fail with ClientIsIdle while notifications are
         * disabled.
         */
        fun isIdle(isIdle: Boolean) = apply {
            this.isIdle = isIdle
        }
    }
}
