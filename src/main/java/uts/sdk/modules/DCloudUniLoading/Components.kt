/*
 * Builds the runtime definition of UniLoading: the options factory copies the class's static
 * metadata into VueComponentOptions, and the instance factory wraps each internal instance in a
 * new UniLoading.
 */
package uts.sdk.modules.DCloudUniLoading

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

val UniLoadingClass = CreateVueComponent(
    UniLoading::class.java,
    fun(): VueComponentOptions {
        return VueComponentOptions(
            name = UniLoading.name,
            inheritAttrs = UniLoading.inheritAttrs,
            __isScriptSetup = true,
            type = "component",
            inject = UniLoading.inject,
            props = UniLoading.props,
            propsNeedCastKeys = UniLoading.propsNeedCastKeys,
            emits = UniLoading.emits,
            components = UniLoading.components,
            styles = UniLoading.styles,
            setup = fun(props: VueComponent): Any? {
                // The framework hands the instance over as a plain VueComponent, so it is cast
                // back to reach the typed prop accessors that setup reads.
                return UniLoading.setup(props as UniLoading)
            }
        )
    },
    fun(instance, renderer): UniLoading {
        return UniLoading(instance)
    }
)
