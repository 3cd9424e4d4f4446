// Stands in for the framework's showModal (io.dcloud.uniapp.extapi): an AlertDialog; success gets confirm or cancel from the button pressed.
package io.dcloud.uniapp.extapi

import android.app.AlertDialog
import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.DCloudUniModal.ShowModalFailImpl
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult

fun showModal(options: ShowModalOptions) {
    val activity = UTSAndroid.getUniActivity()
    if (activity == null) {
        val res = ShowModalFailImpl("showModal:fail no activity")
        options.fail?.invoke(res)
        options.complete?.invoke(res)
        return
    }
    val answer = fun(confirm: Boolean) {
        val res = UniShowModalResult(confirm, !confirm)
        options.success?.invoke(res)
        options.complete?.invoke(res)
    }
    // Unlike uni-app's showModal, editable input and the button colors are not applied, so no
    // typed content comes back.
    val builder = AlertDialog.Builder(activity)
        .setCancelable(false)
        .setPositiveButton(options.confirmText ?: "确定") { _, _ -> answer(true) }
    if (!options.title.isNullOrEmpty()) builder.setTitle(options.title)
    if (!options.content.isNullOrEmpty()) builder.setMessage(options.content)
    if (options.showCancel != false) builder.setNegativeButton(options.cancelText ?: "取消") { _, _ -> answer(false) }
    builder.show()
}
