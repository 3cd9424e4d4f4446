package io.dcloud.animation

import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.ui.component.BasicComponentData

/**
 * Component data of a native-view element.
 */
class NativeViewComponentData(id: String, node: IUniNativeElement) : BasicComponentData(id, node)
