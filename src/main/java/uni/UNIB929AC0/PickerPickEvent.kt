/*
 * Carries a pick within a picker: the values array plus the column and index numbers, each
 * required and marked JsonNotNull.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class PickerPickEvent : UTSObject {
    constructor(values: UTSArray<Any?>, column: Number, index: Number) : super() {
        this.values = values
        this.column = column
        this.index = index
    }
    @JsonNotNull
    var values: UTSArray<Any?>
    @JsonNotNull
    var column: Number
    @JsonNotNull
    var index: Number
}
