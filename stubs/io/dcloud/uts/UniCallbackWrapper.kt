// Stand-in for the UTS runtime's UniCallbackWrapper (io.dcloud.uts): a registered callback that can be invoked and switched off, written from its callers.
package io.dcloud.uts

open class UniCallbackWrapper(val callback: Function<*>?) {
    /** Extra data the registrar keeps with the callback (e.g. the event it listens to). */
    var args: Map<String, out Any?>? = null
    /** True until the wrapper is switched off. */
    var isValid: Boolean = true
        private set

    @JvmName("isValidNow")
    fun isValid(): Boolean = isValid

    /** Calls the callback with as many of the given arguments as it takes; nothing once it is off. */
    @Suppress("UNCHECKED_CAST")
    fun invoke(vararg params: Any?): Any? {
        if (!isValid) return null
        val p = params
        return when (val f = callback) {
            is Function0<*> -> f()
            is Function1<*, *> -> (f as Function1<Any?, Any?>)(p.getOrNull(0))
            is Function2<*, *, *> -> (f as Function2<Any?, Any?, Any?>)(p.getOrNull(0), p.getOrNull(1))
            is Function3<*, *, *, *> -> (f as Function3<Any?, Any?, Any?, Any?>)(p.getOrNull(0), p.getOrNull(1), p.getOrNull(2))
            else -> null
        }
    }

    fun off() { isValid = false }
}
