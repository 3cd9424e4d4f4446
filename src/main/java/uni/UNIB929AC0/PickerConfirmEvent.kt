/*
 * Carries a picker confirmation as three required arrays, values, indexs and items, which the
 * constructor sets and JsonNotNull marks.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class PickerConfirmEvent : UTSObject {
    @JsonNotNull
    var values: UTSArray<Any?>
    @JsonNotNull
    var indexs: UTSArray<Number>
    @JsonNotNull
    var items: UTSArray<PickerColumnItem>
    constructor(values: UTSArray<Any?>, indexs: UTSArray<Number>, items: UTSArray<PickerColumnItem>) : super() {
        this.values = values
        this.indexs = indexs
        this.items = items
    }
}
