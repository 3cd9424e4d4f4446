// Stands in for the framework's built-in provider module's option and result classes (uts.sdk.modules.DCloudUniGetProvider).
package uts.sdk.modules.DCloudUniGetProvider

import io.dcloud.uniapp.extapi.UniProvider
import io.dcloud.uts.UTSArray

open class GetProviderSyncOptions(var service: String)

open class GetProviderSyncSuccess(
    var service: String,
    var providerIds: UTSArray<String>,
    var providerObjects: UTSArray<UniProvider>
)
