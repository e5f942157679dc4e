package com.lorlerex.common

/** The operator build the app is made for (config.AppConfig.flavor). */
sealed interface BaseFlavor {
    object Cyta : BaseFlavor, IpBlockingFlavor
}

/** A flavor whose platform blocks devices by IP address (IpBlockingApi). */
interface IpBlockingFlavor : BaseFlavor
