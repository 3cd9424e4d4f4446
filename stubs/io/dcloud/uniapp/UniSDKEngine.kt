// Stand-in for the framework's engine singleton (io.dcloud.uniapp.UniSDKEngine): application, queues, app host.
package io.dcloud.uniapp

import android.app.Application
import android.content.res.Resources
import io.dcloud.animation.QueueManagerImpl
import io.dcloud.uniapp.appframe.IAppDelegate
import io.dcloud.uniapp.appframe.UniAppManager
import io.dcloud.uniapp.queue.IQueueManager

object UniSDKEngine {
    private var application: Application? = null

    val queueManager: IQueueManager by lazy { QueueManagerImpl.create() }

    @JvmName("queueManager")
    fun getQueueManager(): IQueueManager = queueManager

    val appHost: IAppDelegate?
        get() = UniAppManager.currentAppOrNull

    fun getApplication(): Application = application!!

    fun getScale(): Float = (application?.resources ?: Resources.getSystem()).displayMetrics.density

    // records the application the UTS code runs in
    fun initUTSHooksClassArray(application: Application) {
        this.application = application
    }
}
