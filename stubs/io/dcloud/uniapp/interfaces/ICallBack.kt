// Stand-in for the framework's callback interface (io.dcloud.uniapp.interfaces.ICallBack).
package io.dcloud.uniapp.interfaces

interface ICallBack {
    fun onCallBack(code: Int, data: Any?): Any?
}
