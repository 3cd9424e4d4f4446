/*
 * Declares the props a picker component takes: value arrays, columns of PickerColumnItem options,
 * title and button text, item sizing and colors, loading state and container look.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

interface PickerProps {
    var modelValue: UTSArray<Any?>
    var defaultValue: UTSArray<Any?>
    var value: UTSArray<Any?>
    /**
     * Each inner array holds one column's options.
     */
    var columns: UTSArray<UTSArray<PickerColumnItem>>
    var title: String
    var itemHeight: String
    var itemFontSize: String
    var itemColor: String
    var itemActiveColor: String
    var groupHeight: String
    var keys: UTSJSONObject
    var itemActiveFontWeight: Number
    var titleStyle: Any?
    var cancelBtn: String
    var confirmBtn: String
    var cancelStyle: Any?
    var confirmStyle: Any?
    var indicatorStyle: String
    var resetIndex: Boolean
    var loading: Boolean
    var loadingColor: String
    var loadingSize: String
    var loadingMaskColor: String
    var bgColor: String
    var radius: String
}
