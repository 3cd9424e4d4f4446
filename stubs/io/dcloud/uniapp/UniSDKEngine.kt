// Stand-in for the framework's engine singleton (io.dcloud.uniapp.UniSDKEngine): application, queues, app host, components modules register by tag.
package io.dcloud.uniapp

import android.app.Application
import android.content.res.Resources
import io.dcloud.animation.ComponentRegistry
import io.dcloud.animation.ElementFactory
import io.dcloud.animation.QueueManagerImpl
import io.dcloud.animation.ReflectComponentHolder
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

    private val elementFactories = HashMap<String, ElementFactory>()

    // A module's tag: its component class and the element class pages get for it.
    fun registerUniComponent(tag: String, component: Class<*>, element: Class<*>) {
        ComponentRegistry.registerHolder(tag, ReflectComponentHolder(component))
        elementFactories[tag] = ElementFactory(element)
    }

    internal fun elementFactory(tag: String): ElementFactory? = elementFactories[tag]
}
