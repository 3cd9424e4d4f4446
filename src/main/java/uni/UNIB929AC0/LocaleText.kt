/*
 * Holds one locale's calendar labels: a title, weekday and month name arrays, a month title, a
 * confirm label and a range prompt, all marked non-null.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class LocaleText (
    @JsonNotNull
    public var title: String,
    @JsonNotNull
    public var weekdays: UTSArray<String>,
    @JsonNotNull
    public var monthTitle: String,
    @JsonNotNull
    public var months: UTSArray<String>,
    @JsonNotNull
    public var confirm: String,
    @JsonNotNull
    public var rangePrompt: String,
) : UTSObject() {
}
