package provider

import modules.ClientModule

/** The client module App passes second to AppComponent. */
class DefaultClientModule : ClientModule
