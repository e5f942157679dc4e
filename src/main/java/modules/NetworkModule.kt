package modules

/** Module type of the dependency graph's network bindings (AppComponent's first argument). */
interface NetworkModule
