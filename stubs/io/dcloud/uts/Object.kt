// Stands in for the UTS runtime's Object (io.dcloud.uts): Object.assign over JSON objects.
package io.dcloud.uts

object Object {
    fun assign(target: UTSJSONObject, vararg sources: Any?): Any = UTSJSONObject.assign(target, *sources)
}
