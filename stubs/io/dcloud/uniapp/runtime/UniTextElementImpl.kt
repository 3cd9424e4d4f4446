// Stand-in for the framework's text element (io.dcloud.uniapp.runtime.UniTextElementImpl): text and its style values.
package io.dcloud.uniapp.runtime

import android.graphics.Color
import android.text.Layout
import io.dcloud.animation.TextShadow
import io.dcloud.uniapp.dom.node.PageNode

open class UniTextElementImpl(pageNode: PageNode, nodeTypeName: String, id: String) :
    UniElementImpl(pageNode, nodeTypeName, id), UniTextElement {
    override var textExtra: Any? = null
    var value: CharSequence? = null
    var pageId: String? = null
    var decode = false
    var space: String? = null
    var whiteSpace = "normal"
    var textOverflow = "clip"
    var lines = -1
    var textAlign: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
    var lineSpacingMultiplier = -1f
    var lineSpacingExtra = 0f
    var lineHeight = -1f
    var fontSize = -1f
    var color = Color.BLACK
    var backgroundColor = Color.TRANSPARENT
    var letterSpacing = -1f
    var mFontStyle = -1
    var mFontWeight = -1
    var fontFamily: String? = null
    var mIsUnderlineTextDecorationSet = false
    var mIsLineThroughTextDecorationSet = false
    var textShadow: TextShadow? = null
}
