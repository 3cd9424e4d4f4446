/*
 * Creates component instances of one class by reflection, and lazily builds name-to-invoker tables
 * from the class's annotated public methods. createComponent caches the (PageProxy,
 * IComponentData) constructor and binds each new component back to this holder. getInvoker loads
 * the tables on first use and then looks names up in the property table.
 */
package io.dcloud.animation

import android.util.Pair
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.interfaces.Invoker
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.ui.IComponentHolder
import io.dcloud.uniapp.ui.component.BasicComponentData
import io.dcloud.uniapp.ui.component.IComponent
import io.dcloud.uniapp.ui.component.IComponentData
import io.dcloud.uniapp.ui.component.UniComponentProp
import java.lang.reflect.Constructor

/**
 * 反射加载组件构造函数以及组件的@UniComponentProp注解和@ComponentMethod注解
 */
class ReflectComponentHolder(private val componentClass: Class<*>) : IComponentHolder {
    /**
     * Filled lazily: the constructor on the first createComponent call, and both tables on the
     * first getInvoker or loadInvokers call.
     */
    private var constructor: Constructor<*>? = null
    private var propMethods: Map<String, MethodInvoker>? = null
    private var aliasMethods: Map<String, MethodInvoker>? = null

    fun createComponent(pageProxy: PageProxy, uniElementImpl: UniElementImpl): IComponent {
        if (constructor == null) {
            // getConstructor finds only a public constructor with exactly these parameter types,
            // and it throws if there is none.
            constructor =
                componentClass.getConstructor(PageProxy::class.java, IComponentData::class.java)
        }
        val componentImpl = constructor!!.newInstance(
            pageProxy, BasicComponentData(uniElementImpl.__id, uniElementImpl)
        )
        val component = componentImpl as IComponent
        component.bindHolder(this)
        return component
    }

    @Synchronized
    fun loadInvokers() {
        // scanInvokers always returns a pair, possibly of empty maps, so a scan that fails part
        // way still marks the tables as loaded.
        scanInvokers(componentClass)?.let {
            propMethods = it.first
            aliasMethods = it.second
        }
    }

    /**
     * Scans public methods, inherited ones included. For each method only the first
     * UniComponentProp or BridgeMethod annotation counts, and a later method with the same name
     * replaces an earlier entry.
     */
    fun scanInvokers(clz: Class<*>): Pair<Map<String, MethodInvoker>, Map<String, MethodInvoker>> {
        val props = mutableMapOf<String, MethodInvoker>()
        val alias = mutableMapOf<String, MethodInvoker>()
        try {
            val methods = clz.methods
            for (method in methods) {
                try {
                    val annotations = method.declaredAnnotations
                    for (an in annotations) {
                        var isBreak = true
                        if (an is UniComponentProp) {
                            // Property setters get true as the second argument, while bridge
                            // methods pass their own uiThread flag.
                            props.put(an.name, MethodInvoker(method, true))
                        } else if (an is BridgeMethod) {
                            var methodName: String = an.alias
                            // An alias of _ means the Java method name is used.
                            if ("_" == methodName) {
                                methodName = method.name
                            }
                            alias.put(methodName, MethodInvoker(method, an.uiThread))
                        } else {
                            isBreak = false
                        }
                        if (isBreak) {
                            break
                        }
                    }
                } catch (e: java.lang.ArrayIndexOutOfBoundsException) {
                    // 注解读取失败时跳过该方法
                } catch (e: IncompatibleClassChangeError) {
                    // 注解读取失败时跳过该方法
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            // A failure while listing methods is logged, and whatever was collected so far is
            // returned; annotation errors on one method only skip that method.
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Pair(props, alias)
    }

    @Synchronized
    override fun getInvoker(name: String): Invoker? {
        if (propMethods == null) {
            loadInvokers()
        }
        // Only the property table is searched. After loading it is never null, and an unknown name
        // gives null.
        return propMethods!![name]
    }
}
