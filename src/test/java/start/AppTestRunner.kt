package start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric's runner with the local backend from stubs/ started in the sandbox before Robolectric
 * creates the Application, so App.onCreate already reads the backend's address, as on a device whose
 * servers are up before the app starts.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // The sandbox's own copy of the backend class, the one that the tests' calls reach.
        sandbox.robolectricClassLoader.loadClass("backend.LocalBackend").getMethod("start").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
