// Stand-in for the framework's component class (io.dcloud.uniapp.ui.component.StickyHeaderComponent).
package io.dcloud.uniapp.ui.component

import android.view.View
import io.dcloud.uniapp.appframe.PageProxy

open class StickyHeaderComponent(proxy: PageProxy, data: IComponentData) : BasicComponent<View>(proxy, data)
