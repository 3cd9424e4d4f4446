/*
 * A UTSObject that pairs a has flag, false by default, with a required String-keyed icons map.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.Map
import io.dcloud.uts.UTSObject

open class IconCollection(
    @JsonNotNull
    var has: Boolean = false,
    @JsonNotNull
    var icons: Map<String, Any>
) : UTSObject()
