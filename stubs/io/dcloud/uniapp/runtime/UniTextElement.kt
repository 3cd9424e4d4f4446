// Stand-in for the framework's text element interface (io.dcloud.uniapp.runtime.UniTextElement).
package io.dcloud.uniapp.runtime

interface UniTextElement {
    val textExtra: Any?
}
