/*
 * A run of subscription text; bold defaults to false when omitted.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class SubscriptionTextSegment (
    @JsonNotNull
    var bold: Boolean = false,

    @JsonNotNull
    var text: String
): UTSObject() {
}
