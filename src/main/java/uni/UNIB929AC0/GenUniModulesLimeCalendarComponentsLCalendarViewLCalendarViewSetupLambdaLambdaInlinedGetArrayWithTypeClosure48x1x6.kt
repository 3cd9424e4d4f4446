/*
 * Subclassing TypeToken here keeps the full generic type UTSArray<String> available at runtime
 * despite erasure.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class GenUniModulesLimeCalendarComponentsLCalendarViewLCalendarViewSetupLambdaLambdaInlinedGetArrayWithTypeClosure48x1x6: TypeToken<UTSArray<String>>() {

}
