// Stand-in for the framework's native element interface (io.dcloud.uniapp.runtime.IUniNativeElement).
package io.dcloud.uniapp.runtime

interface IUniNativeElement {
    val nodeId: String
    val typeName: String
    val isRecycler: Boolean
    val childCount: Int
    fun getChildNodeAt(index: Int): IUniNativeElement?
    val x: Float
    val y: Float
    val parentNode: IUniNativeElement?
}
