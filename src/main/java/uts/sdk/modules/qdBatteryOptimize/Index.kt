package uts.sdk.modules.qdBatteryOptimize

import android.content.Context
import android.os.PowerManager
import android.os.Process
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSPromise

// Resolves true when the system already exempts this app from battery optimisation.
fun checkBatteryOptimizeStatus(): UTSPromise<Boolean> {
    return UTSPromise(fun(resolve, _reject) {
        val context = UTSAndroid.getAppContext()!!
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        resolve(pm.isIgnoringBatteryOptimizations(context.packageName))
    })
}

// Closes every activity of the app and ends its process.
fun exitApp() {
    UTSAndroid.getUniActivity()?.finishAffinity()
    Process.killProcess(Process.myPid())
}
