// Stands in for the framework's showLoading / hideLoading (io.dcloud.uniapp.extapi): hands on to the show-loading module.
package io.dcloud.uniapp.extapi

import uts.sdk.modules.DCloudUniShowLoading.HideLoadingOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

fun showLoading(options: ShowLoadingOptions?): Any? = uts.sdk.modules.DCloudUniShowLoading.showLoading(options)

fun hideLoading(options: HideLoadingOptions?) = uts.sdk.modules.DCloudUniShowLoading.hideLoading(options)
