/*
 * Singleton predicate that yields true for any value that is not a String, including null.
 */
package uni.UNIB929AC0

object GenUniModulesLimeCalendarComponentsLCalendarViewLCalendarViewSetupLambdaLambdaInlinedGetArrayWithTypeClosure48x1x1: (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean {
        return it !is String
    }

}
