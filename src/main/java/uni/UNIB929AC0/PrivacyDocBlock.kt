/*
 * One titled block of the privacy text: its kind, title and lines, each required non-null.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class PrivacyDocBlock (
    @JsonNotNull
    open var kind: String,
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var lines: UTSArray<String>
) : UTSObject() {
}
