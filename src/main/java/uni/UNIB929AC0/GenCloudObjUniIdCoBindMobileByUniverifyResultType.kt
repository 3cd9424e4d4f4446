/*
 * Gson type token for the BindMobileByUniverify result, captured only as Any.
 */
package uni.UNIB929AC0

import io.dcloud.uts.gson.reflect.TypeToken

@Suppress("USELESS_CAST", "SENSELESS_COMPARISON", "VARIABLE_WITH_REDUNDANT_INITIALIZER")
class GenCloudObjUniIdCoBindMobileByUniverifyResultType: TypeToken<Any>() {
}
