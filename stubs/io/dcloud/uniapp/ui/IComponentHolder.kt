// Stand-in for the framework's component holder interface (io.dcloud.uniapp.ui.IComponentHolder).
package io.dcloud.uniapp.ui

import io.dcloud.uniapp.interfaces.Invoker

interface IComponentHolder {
    fun getInvoker(name: String): Invoker?
}
