// Stand-in for the framework's component class (io.dcloud.uniapp.ui.component.list.ListViewComponent).
package io.dcloud.uniapp.ui.component.list

import android.view.View
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.component.BasicComponent
import io.dcloud.uniapp.ui.component.IComponentData

open class ListViewComponent(proxy: PageProxy, data: IComponentData) : BasicComponent<View>(proxy, data)
