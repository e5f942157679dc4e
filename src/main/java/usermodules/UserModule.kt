package usermodules

/** Module type of the login, player, profile and configuration bindings of AppComponent. */
interface UserModule
