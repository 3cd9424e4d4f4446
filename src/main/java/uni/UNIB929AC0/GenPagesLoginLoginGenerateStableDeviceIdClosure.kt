/*
 * Adapts gen_generateStableDeviceId_fn into a function from GetSystemInfoResult to String: the
 * system-info result goes to the page, and whatever string the page produces comes back unchanged.
 */
package uni.UNIB929AC0

import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult

class GenPagesLoginLoginGenerateStableDeviceIdClosure(private val page: GenPagesLoginLogin) : Function1<GetSystemInfoResult, String> {
    override fun invoke(p0: GetSystemInfoResult): String {
        return page.gen_generateStableDeviceId_fn(p0)
    }
}
