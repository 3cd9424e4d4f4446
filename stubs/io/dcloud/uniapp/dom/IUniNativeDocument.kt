// Stand-in for the framework's page document (io.dcloud.uniapp.dom.IUniNativeDocument).
package io.dcloud.uniapp.dom

import io.dcloud.uniapp.runtime.IUniNativeElement

interface IUniNativeDocument {
    fun getNativeElementById(id: String): IUniNativeElement?
}
