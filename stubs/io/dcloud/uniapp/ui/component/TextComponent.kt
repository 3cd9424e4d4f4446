// Stand-in for the framework's component class (io.dcloud.uniapp.ui.component.TextComponent).
package io.dcloud.uniapp.ui.component

import android.view.View
import io.dcloud.uniapp.appframe.PageProxy

open class TextComponent(proxy: PageProxy, data: IComponentData) : BasicComponent<View>(proxy, data)
