// Stand-in for the framework's component class (io.dcloud.uniapp.ui.component.waterflow.FLowItemComponent).
package io.dcloud.uniapp.ui.component.waterflow

import android.view.View
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.component.BasicComponent
import io.dcloud.uniapp.ui.component.IComponentData

open class FLowItemComponent(proxy: PageProxy, data: IComponentData) : BasicComponent<View>(proxy, data)
