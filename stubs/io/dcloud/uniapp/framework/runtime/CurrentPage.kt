// Stands in for the framework's current page (io.dcloud.uniapp.framework.runtime.currentPage): the top of the page stack.
package io.dcloud.uniapp.framework.runtime

import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.runtime.UniPage

val currentPage: UniPage?
    get() = PageHost.pages.lastOrNull()
