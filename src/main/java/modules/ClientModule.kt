package modules

/** Module type of the dependency graph's client bindings (AppComponent's second argument). */
interface ClientModule
