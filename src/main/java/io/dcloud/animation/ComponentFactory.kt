/*
 * Builds the UI component for a page element. Virtual nodes get no component. A name registered in
 * ComponentRegistry is served by its holder. Otherwise the element's node type name picks one of
 * the built-in component classes, and any other name falls back to a plain view component. Each
 * component is built with the page proxy and a data object that wraps the node's __id together
 * with the node.
 */
package io.dcloud.animation

import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.ui.component.BasicComponentData
import io.dcloud.uniapp.ui.component.ButtonComponent
import io.dcloud.uniapp.ui.component.IComponent
import io.dcloud.uniapp.ui.component.ImageComponent
import io.dcloud.uniapp.ui.component.InputComponent
import io.dcloud.uniapp.ui.component.RichTextComponent
import io.dcloud.uniapp.ui.component.ScrollViewComponent
import io.dcloud.uniapp.ui.component.ShareElementComponent
import io.dcloud.uniapp.ui.component.StickyHeaderComponent
import io.dcloud.uniapp.ui.component.TabComponent
import io.dcloud.uniapp.ui.component.TextComponent
import io.dcloud.uniapp.ui.component.TextareaComponent
import io.dcloud.uniapp.ui.component.UniNativeViewComponent
import io.dcloud.uniapp.ui.component.ViewComponent
import io.dcloud.uniapp.ui.component.list.ListItemComponent
import io.dcloud.uniapp.ui.component.list.ListViewComponent
import io.dcloud.uniapp.ui.component.swiper.SwiperComponent2
import io.dcloud.uniapp.ui.component.swiper.SwiperItemComponent
import io.dcloud.uniapp.ui.component.waterflow.FLowItemComponent
import io.dcloud.uniapp.ui.component.waterflow.WaterFlowComponent

abstract class ComponentFactory {
    companion object {
        fun createComponent(proxy:PageProxy,node: UniElementImpl): IComponent? {
            // Virtual nodes produce null, so callers must accept a missing component.
            if(node.isVirtualNode){
                return null
            }
            // The registry is consulted before the built-in table, so a holder registered under a
            // built-in name such as "view" takes over that name.
            val customComponent = ComponentRegistry.getHolder(node.nodeTypeName)
            if(customComponent!=null){
                return customComponent.createComponent(proxy,node)
            }
            // Most tags get BasicComponentData. native-view gets NativeViewComponentData,
            // scroll-view and list-view get ScrollComponentData, and waterflow gets
            // WaterFlowComponentData, so changing a tag's component may also mean changing its
            // data type.
            return when (node.nodeTypeName) {
              "view" -> {  io.dcloud.uniapp.ui.component.ViewComponent(proxy, BasicComponentData(node.__id,node)) }
                "button" -> { ButtonComponent(proxy, BasicComponentData(node.__id,node)) }
                "native-view" -> { UniNativeViewComponent(proxy, NativeViewComponentData(node.__id,node)) }
                "scroll-view" -> { ScrollViewComponent(proxy, ScrollComponentData(node.__id,node)) }
                "waterflow" -> { WaterFlowComponent(proxy, WaterFlowComponentData(node.__id,node)) }
                "share-element" -> { ShareElementComponent(proxy, BasicComponentData(node.__id,node)) }
                "flow-item" -> { FLowItemComponent(proxy, BasicComponentData(node.__id,node)) }
                "sticky-header" -> { StickyHeaderComponent(proxy, BasicComponentData(node.__id,node)) }
                "input" -> { InputComponent(proxy, BasicComponentData(node.__id,node)) }
                "textarea" -> { TextareaComponent(proxy, BasicComponentData(node.__id,node)) }
                "rich-text-native" -> { RichTextComponent(proxy, BasicComponentData(node.__id,node)) }
                "tabs" -> { TabComponent(proxy, BasicComponentData(node.__id,node)) }
                "swiper" -> { SwiperComponent2(proxy, BasicComponentData(node.__id,node)) }
                "image" -> { ImageComponent(proxy, BasicComponentData(node.__id,node)) }
                "swiper-item" -> { SwiperItemComponent(proxy, BasicComponentData(node.__id,node)) }
                "text" -> { TextComponent(proxy, BasicComponentData(node.__id,node)) }
                "list-view" -> { ListViewComponent(proxy,ScrollComponentData(node.__id,node)) }
                "list-item" -> { ListItemComponent(proxy,BasicComponentData(node.__id,node)) }
                else -> {
                    // An unrecognized name still yields a ViewComponent rather than null. For
                    // example, a "section" node is built like "view".
                    ViewComponent(proxy, BasicComponentData(node.__id,node))
                }
            }
        }
    }
}
