package screenmodules

/** Module type of the device, reminders and kids bindings of AppComponent. */
interface ScreenModule
