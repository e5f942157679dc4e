package contentmodules

/** Module type of the search and content rating bindings of AppComponent. */
interface ContentModule
