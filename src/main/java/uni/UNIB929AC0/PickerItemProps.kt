/*
 * Declares one picker column's props: options, name, value and column number.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray

interface PickerItemProps {
    var options: UTSArray<PickerColumnItem>
    var name: Any?
    var value: Any?
    var column: Number
}
