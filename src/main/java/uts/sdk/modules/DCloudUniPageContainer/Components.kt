/*
 * Registers the page-container Vue component: the options copy UniPageContainer's static metadata
 * and send setup to it, and the factory wraps each runtime instance in UniPageContainer.
 */
package uts.sdk.modules.DCloudUniPageContainer

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/**
 * One module-level manager, so every caller shares the same id stack and counter.
 */
val pageContainerManager = PageContainerManager()

val UniPageContainerClass = CreateVueComponent(
    UniPageContainer::class.java,
    { VueComponentOptions(
        type = "component",
        name = UniPageContainer.name,
        inheritAttrs = UniPageContainer.inheritAttrs,
        inject = UniPageContainer.inject,
        props = UniPageContainer.props,
        propsNeedCastKeys = UniPageContainer.propsNeedCastKeys,
        emits = UniPageContainer.emits,
        components = UniPageContainer.components,
        styles = UniPageContainer.styles,
        setup = { component ->
            UniPageContainer.setup(component as UniPageContainer);
        }
    ) },
    { instance, _ ->
        UniPageContainer(instance)
    }
)
