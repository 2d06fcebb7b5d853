/*
 * Hooks two points of Robolectric's per-test setup. configureSandbox turns on content-provider
 * installation in the sandbox's test environment. beforeTest clears ML Kit's static context before
 * the app is set up for the test.
 */
package uz.asaxiy.market

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Robolectric, the app's host here, set to install the manifest's content providers before the
 * app starts, as Android does (Firebase starts from its provider). Each test is a new start of the
 * app in the same process: ML Kit's context, which its provider starts once a process, is let go
 * before each test, as a new process would have none.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun configureSandbox(sandbox: Sandbox, method: FrameworkMethod) {
        super.configureSandbox(sandbox, method)
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // The setter is looked up by name on the environment's runtime class. If it is missing,
        // getMethod throws and the test setup fails.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // The sandbox's bootstrapped copy of the class is used, because the app's code inside the
        // sandbox sees that copy, not the one from the test classloader.
        val mlKit = sandbox.bootstrappedClass<Any>(Class.forName("com.google.mlkit.common.sdkinternal.MlKitContext"))
        // Only static fields whose type is MlKitContext itself are set to null.
        mlKit.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == mlKit }
            .forEach { it.isAccessible = true; it.set(null, null) }
        // The fields are cleared before super.beforeTest, which sets up the application that will
        // find no context.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
