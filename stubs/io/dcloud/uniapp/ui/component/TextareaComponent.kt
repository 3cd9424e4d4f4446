// Stand-in for the framework's component class (io.dcloud.uniapp.ui.component.TextareaComponent).
package io.dcloud.uniapp.ui.component

import android.view.View
import io.dcloud.uniapp.appframe.PageProxy

open class TextareaComponent(proxy: PageProxy, data: IComponentData) : BasicComponent<View>(proxy, data)
