// Stand-in for the framework's component method invoker interface (io.dcloud.uniapp.interfaces.Invoker).
package io.dcloud.uniapp.interfaces

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type

interface Invoker {
    fun getParameterTypes(): Array<Type>
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun invoke(target: Any?, vararg args: Any?): Any?
    fun isRunOnUIThread(): Boolean
}
