/*
 * Registers the web-view Vue component: CreateVueComponent receives the UniWebView class, a lambda
 * that builds its options from UniWebView's static name, props, emits, styles and setup, and a
 * factory that wraps each ComponentInternalInstance in a new UniWebView.
 */
package uts.sdk.modules.DCloudUniWebView

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/**
 * @description Web-view 组件
 */
val UniWebViewClass = CreateVueComponent(
    UniWebView::class.java,
    {
        VueComponentOptions(
            UniWebView.name,
            UniWebView.inheritAttrs,
            null,
            null,
            null,
            true,
            "component",
            UniWebView.inject,
            UniWebView.props,
            UniWebView.propsNeedCastKeys,
            UniWebView.emits,
            UniWebView.components,
            UniWebView.styles,
            fun(component: VueComponent): Any? {
                // The setup hook gets a generic VueComponent and casts it back to UniWebView
                // before calling the shared setup function.
                return (UniWebView.setup)(component as UniWebView)
            }
        )
    },
    fun(instance: ComponentInternalInstance, name: String?): VueComponent {
        return UniWebView(instance)
    }
)
