/*
 * Turns a rich-text node tree of UTSJSONObjects into an HTML string, recursing into children, and
 * records the pixel size of images that give both a width and a height. Nodes without a name
 * become span text. Named nodes become tags that carry only the style, href and src attributes,
 * with escaped values.
 */
package io.dcloud.animation

import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

object RichTextHtmlBuilder {

    fun buildHtml(nodes: UTSArray<Any?>, imgInfo: MutableMap<String, Pair<Int, Int>>): StringBuilder {
        val html = StringBuilder()
        if (nodes != null) {
            nodes.forEach { node ->
                var item = node as UTSJSONObject

                // use the raw object when the node is wrapped
                val itemRaw = item.getJSON("__v_raw")
                if (itemRaw != null) {
                    item = itemRaw
                }

                val name = item["name"]
                if (name == null) { // text node
                    val text = item.getString("text", "")
                    html.append("<span>").append(escapeText(text)).append("</span>")
                    return@forEach
                }

                html.append("<").append(name)
                val attrs = item.getJSON("attrs")
                if (attrs != null) {
                    val style = attrs.getString("style")
                    if (style != null) {
                        html.append(" style=\"").append(escapeAttr(style)).append("\"")
                    }
                    val href = attrs.getString("href")
                    if (href != null) {
                        html.append(" href=\"").append(escapeAttr(href)).append("\"")
                    }
                    val src = attrs.getString("src")
                    if (src != null) {
                        // remember the image size when both dimensions are given
                        html.append(" src=\"").append(escapeAttr(src)).append("\"")
                        // Both sizes go through UniUtil.value2px and are kept only if both are
                        // positive. If they convert to 200 and 120, imgInfo[src] becomes (200,
                        // 120). A later node with the same src overwrites it.
                        val w = UniUtil.value2px(attrs.getString("width")).toInt()
                        val h = UniUtil.value2px(attrs.getString("height")).toInt()
                        if (w > 0 && h > 0) {
                            imgInfo[src] = Pair(w, h)
                        }
                    }

                }
                html.append(">")
                val children = item.getArray("children")
                if (children != null) {
                    // The recursive call shares imgInfo, so nested images are recorded in the same
                    // map.
                    html.append(buildHtml(children, imgInfo))
                }
                html.append("</").append(name).append(">")
            }
        }
        return html
    }

    private fun escapeText(value: String): String {
        // Only angle brackets are replaced, so "a<b" becomes "a&lt;b".
        return value.replace("<", "&lt;").replace(">", "&gt;")
    }

    private fun escapeAttr(value: String): String {
        // Text escaping runs first, then double quotes are replaced, because attribute values are
        // written inside double quotes.
        return escapeText(value).replace("\"", "&quot;")
    }

}
