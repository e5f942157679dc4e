package screenmodules

/** Module type of the preferences, TV guide, live, settings, subscriptions, downloads, login settings, remote config and dynamic data bindings of AppComponent. */
interface DataModule
