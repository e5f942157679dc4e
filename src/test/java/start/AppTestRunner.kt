package start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric's runner as a fresh start of the program for every test: each test method gets a sandbox
 * of its own (the app's Kotlin objects start empty, as in a new process), and the local backend from
 * stubs/ is started in it before Robolectric creates the Application, so App.onCreate already reads the
 * backend's address, as on a device whose servers are up before the app starts. The manifest's content
 * providers are then created, as Android does at a process start (Robolectric leaves them to the test).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    // A configuration that differs per test method is a sandbox key of its own (the key compares the classes
    // not to acquire, not the classes not to instrument).
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("start.fresh.${method.declaringClass.name}.${method.name}").build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // The sandbox's own copy of the backend class, the one that the tests' calls reach.
        sandbox.robolectricClassLoader.loadClass("backend.LocalBackend").getMethod("start").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        sandbox.robolectricClassLoader.loadClass("start.StartedApp").getMethod("createProviders").invoke(null)
    }
}
