/*
 * Builds the registration object that lets the Vue runtime create the UniShowLoading dialog page.
 * Options come from the class's static fields with type "page". The factory passes both the
 * runtime handle and the parent to the constructor, unlike the rich-text component.
 */
package uts.sdk.modules.DCloudUniShowLoading

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

val UniShowLoadingClass: CreateVueComponent = CreateVueComponent(
    UniShowLoading::class.java,
    {
        var inheritAttrs = UniShowLoading.inheritAttrs
        var inject = UniShowLoading.inject
        var props = UniShowLoading.props
        var propsNeedCastKeys = UniShowLoading.propsNeedCastKeys
        var emits = UniShowLoading.emits
        var components = UniShowLoading.components
        var styles = UniShowLoading.styles
        VueComponentOptions(
            type = "page",
            name = "",
            inheritAttrs = inheritAttrs,
            inject = inject,
            props = props,
            propsNeedCastKeys = propsNeedCastKeys,
            emits = emits,
            components = components,
            styles = styles,
            setup = fun(comp: VueComponent): Any? {
                // The shared setup is looked up per setup call, and the VueComponent is cast to
                // UniShowLoading before it is invoked.
                val setup = UniShowLoading.setup
                @Suppress("UNCHECKED_CAST")
                return setup(comp as UniShowLoading)
            }
        )
    },
    { instance, parent -> UniShowLoading(instance, parent) }
)
