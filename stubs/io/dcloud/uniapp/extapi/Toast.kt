// Stands in for the framework's showToast (io.dcloud.uniapp.extapi): an Android Toast with the title.
package io.dcloud.uniapp.extapi

import android.widget.Toast
import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastSuccess

fun showToast(options: ShowToastOptions) {
    val context = UTSAndroid.getAppContext() ?: UTSAndroid.getUniActivity()!!
    val long = (options.duration?.toLong() ?: 1500L) > 2000L
    Toast.makeText(context, options.title, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    val res = ShowToastSuccess()
    options.success?.invoke(res)
    options.complete?.invoke(res)
}
