// Stand-in for the framework's component class (io.dcloud.uniapp.ui.component.ScrollViewComponent).
package io.dcloud.uniapp.ui.component

import android.view.View
import io.dcloud.uniapp.appframe.PageProxy

open class ScrollViewComponent(proxy: PageProxy, data: IComponentData) : BasicComponent<View>(proxy, data)
