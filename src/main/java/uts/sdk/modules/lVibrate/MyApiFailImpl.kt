/*
 * Builds a UniError whose subject, code and message come from the shared values in Index.kt.
 */
package uts.sdk.modules.lVibrate

import io.dcloud.uniapp.UniError

open class MyApiFailImpl(errCode : Number) : UniError(),MyApiFail {

  init {
    this.errSubject = UniErrorSubject;
    this.errCode = errCode;
    // Codes missing from MyAPIErrors get an empty message.
    this.errMsg = MyAPIErrors[errCode] ?: "";
  }

}
