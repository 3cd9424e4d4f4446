// Stands in for the framework's change events of built-in form components (io.dcloud.uniapp.framework).
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uts.UTSArray

open class UniSwitchChangeEventDetail(open var value: Boolean)

open class UniSwitchChangeEvent(type: String, open var detail: UniSwitchChangeEventDetail) : UniEvent(type) {
    constructor(value: Boolean) : this("change", UniSwitchChangeEventDetail(value))
}

open class UniRadioGroupChangeEventDetail(open var value: String)

open class UniRadioGroupChangeEvent(type: String, open var detail: UniRadioGroupChangeEventDetail) : UniEvent(type) {
    constructor(value: String) : this("change", UniRadioGroupChangeEventDetail(value))
}

open class UniPickerViewChangeEventDetail(open var value: UTSArray<Number>)

open class UniPickerViewChangeEvent(type: String, open var detail: UniPickerViewChangeEventDetail) : UniEvent(type) {
    constructor(value: UTSArray<Number>) : this("change", UniPickerViewChangeEventDetail(value))
}
