/*
 * TypeToken subclass that captures UTSArray<String> at runtime, keeping the element type that
 * generic erasure would otherwise drop.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class GenUniModulesLimeCalendarComponentsLCalendarViewLCalendarViewSetupLambdaLambdaInlinedGetArrayWithTypeClosure48x1x3: TypeToken<UTSArray<String>>() {

}
