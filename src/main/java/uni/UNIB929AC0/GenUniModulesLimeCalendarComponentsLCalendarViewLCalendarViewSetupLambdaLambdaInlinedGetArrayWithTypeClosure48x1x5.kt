/*
 * Singleton predicate that is true unless the value is a UTSJSONObject. A null argument gives
 * true, since null is not an instance.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject

object GenUniModulesLimeCalendarComponentsLCalendarViewLCalendarViewSetupLambdaLambdaInlinedGetArrayWithTypeClosure48x1x5: (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean {
        return it !is UTSJSONObject
    }

}
