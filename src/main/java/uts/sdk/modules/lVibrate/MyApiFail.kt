/*
 * Error interface for fail callbacks, redeclaring errCode as a mutable Number.
 */
package uts.sdk.modules.lVibrate

import io.dcloud.uniapp.IUniError

interface MyApiFail : IUniError {
  override var errCode: Number
}
