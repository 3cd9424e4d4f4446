// Stands in for the framework's page interface (io.dcloud.uniapp.runtime.UniPage): what APIs and modules read from a page.
package io.dcloud.uniapp.runtime

import io.dcloud.uts.UTSArray

interface UniPage {
    val route: String
    // dialog pages opened on this page (openDialogPage adds, closeDialogPage removes)
    fun getDialogPages(): UTSArray<UniPage>
    // the framework's own dialog pages on this page (loading, modal)
    val `$systemDialogPages`: UTSArray<UniPage>
}
