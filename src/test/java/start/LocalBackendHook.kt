package start

/** Starts the local backend from stubs/ in this process, once, and returns its address (null until it is built). */
object LocalBackendHook {
    private var address: String? = null

    @Synchronized
    fun start(): String? {
        address?.let { return it }
        val backend = runCatching { Class.forName("backend.LocalBackend") }.getOrNull() ?: return null
        address = backend.getMethod("start").invoke(null) as String
        return address
    }
}
