/*
 * Builds the registration object that lets the Vue runtime create UniRichText components. The
 * first lambda copies the class's static option fields into a VueComponentOptions of type
 * "component". The second lambda builds each instance from the runtime handle alone and ignores
 * the parent.
 */
package uts.sdk.modules.DCloudUniRichText

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

val UniRichTextClass: CreateVueComponent = CreateVueComponent(
    UniRichText::class.java,
    {
        var inheritAttrs = UniRichText.inheritAttrs
        var inject = UniRichText.inject
        var props = UniRichText.props
        var propsNeedCastKeys = UniRichText.propsNeedCastKeys
        var emits = UniRichText.emits
        var components = UniRichText.components
        var styles = UniRichText.styles
        VueComponentOptions(
            type = "component",
            name = "",
            inheritAttrs = inheritAttrs,
            inject = inject,
            props = props,
            propsNeedCastKeys = propsNeedCastKeys,
            emits = emits,
            components = components,
            styles = styles,
            setup = fun(comp: VueComponent): Any? {
                // setup is read from the class each time a component is set up, and the generic
                // VueComponent is cast back to UniRichText before being passed to it.
                val setup = UniRichText.setup
                @Suppress("UNCHECKED_CAST")
                return setup(comp as UniRichText)
            }
        )
    },
    { instance, parent -> UniRichText(instance) }
)
