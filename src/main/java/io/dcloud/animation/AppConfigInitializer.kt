package io.dcloud.animation

import android.app.Application
import io.dcloud.uniapp.appframe.AppConfig

/**
 * Makes the app configuration current while the engine starts the app.
 */
object AppConfigInitializer {
    var config: AppConfig? = null
        private set

    fun init(application: Application, config: AppConfig) {
        this.config = config
    }

    fun release(application: Application) {
        this.config = null
    }
}
