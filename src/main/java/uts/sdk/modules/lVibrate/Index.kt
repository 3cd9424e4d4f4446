/*
 * Vibrates the device once for the requested duration and reports the outcome to the caller's
 * callbacks, using the error table below to build failures.
 */
package uts.sdk.modules.lVibrate

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA

val lVibrate = fun(lVibrateOptions: lVibrateOptions) {

  var activity = UTSAndroid.getUniActivity()
  var vibrator = activity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator;

  if (vibrator.hasVibrator()) {
    // Defaults to 100 milliseconds when no duration is supplied.
    var duration:Long = 100L;
    if(lVibrateOptions?.duration != null) {
      duration = lVibrateOptions.duration.toLong()
    }
    // API 26 and above use a one-shot VibrationEffect at default amplitude; older releases fall
    // back to vibrate(long).
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
    } else {
      vibrator.vibrate(duration);
    }
    // The same result object goes to success first, then complete.
    var apiSucc : MyApiResult = MyApiResult(0,"success");
    var success = lVibrateOptions?.success
      if (success !=null) {
        success(apiSucc)
      }
    var complete = lVibrateOptions?.complete
      if (complete !=null) {
        complete(apiSucc)
      }
    return
  }

  // Reached only when the device has no vibrator: fail and then complete both receive code
  // 9010001.
  var vibrateFail = MyApiFailImpl(9010001);
var fail = lVibrateOptions?.fail
  if (fail !=null) {
    fail(vibrateFail)
  }
var complete = lVibrateOptions?.complete
  if (complete !=null) {
    complete(vibrateFail)
  }
}

val UniErrorSubject = "uts-api"
/**
 * Error codes mapped to messages, read by MyApiFailImpl.
 */
val MyAPIErrors = Map<Number,String>(
  _uA<UTSArray<Any>>(
    _uA(9010001,"custom error mseeage1"),
    _uA(9010002,"custom error mseeage2"),
  )
)
