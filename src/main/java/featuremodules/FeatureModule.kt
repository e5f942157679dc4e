package featuremodules

/** Module type of the analytics, details and on-demand bindings of AppComponent. */
interface FeatureModule
