// Stand-in for the framework's component class (io.dcloud.uniapp.ui.component.ImageComponent).
package io.dcloud.uniapp.ui.component

import android.view.View
import io.dcloud.uniapp.appframe.PageProxy

open class ImageComponent(proxy: PageProxy, data: IComponentData) : BasicComponent<View>(proxy, data)
