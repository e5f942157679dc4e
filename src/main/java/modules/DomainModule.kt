package modules

/**
 * The account (kind 6), home (11), heartbeat (8), my-account (7) and recordings (10) modules App
 * passes to AppComponent; the kind tells them apart.
 */
class DomainModule(val kind: Int)
