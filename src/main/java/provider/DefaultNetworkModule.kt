package provider

import modules.NetworkModule

/** The network module App passes first to AppComponent. */
class DefaultNetworkModule : NetworkModule
