package io.dcloud.animation

/**
 * App lifecycle events of the engine host, delivered to the registered listeners in order.
 */
object AppLifecycle {
    object AppLifecycleEvents {
        const val onAppResume = "onAppResume"
        const val onAppPause = "onAppPause"
        const val onAppBackPressed = "onAppBackPressed"
        const val onAppDestroy = "onAppDestroy"

        val listeners = mutableListOf<(String) -> Unit>()

        fun dispatch(event: String) {
            listeners.toList().forEach { it(event) }
        }
    }
}
