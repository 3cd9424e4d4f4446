// Stand-in for the framework's reflection helper (io.dcloud.uniapp.util.ReflectionUtils); a missing class gives null.
package io.dcloud.uniapp.util

object ReflectionUtils {
    fun newInstance(className: String): Any? = try {
        Class.forName(className).getDeclaredConstructor().newInstance()
    } catch (e: Exception) {
        null
    }

    fun newInstance(className: String, types: Array<Class<*>>, args: Array<Any?>): Any? = try {
        Class.forName(className).getDeclaredConstructor(*types).newInstance(*args)
    } catch (e: Exception) {
        null
    }

    fun invokeMethod(className: String, methodName: String, target: Any?, types: Array<Class<*>>, args: Array<Any?>): Any? = try {
        val method = Class.forName(className).getDeclaredMethod(methodName, *types)
        method.isAccessible = true
        method.invoke(target, *args)
    } catch (e: Exception) {
        null
    }
}
