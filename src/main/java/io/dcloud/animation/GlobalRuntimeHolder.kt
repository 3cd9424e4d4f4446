package io.dcloud.animation

import android.view.ViewGroup

/**
 * Holds the runtime state shared by the engine: the content container of the window on top and the engine context.
 */
class GlobalRuntimeHolder private constructor() {

    class EngineContext {
        val values = mutableMapOf<String, Any?>()

        fun reset() {
            values.clear()
        }
    }

    private val engineContext = EngineContext()

    var contentContainer: ViewGroup? = null
        private set

    fun setContentContainer(container: ViewGroup?) {
        contentContainer = container
    }

    fun getEngineContext(): EngineContext {
        return engineContext
    }

    companion object {
        val runtime: GlobalRuntimeHolder = GlobalRuntimeHolder()

        fun getInstance(): GlobalRuntimeHolder {
            return runtime
        }
    }
}
