/*
 * Renders a scrolling agreement page. Setup splits AGREEMENT_BODY into trimmed, non-empty lines
 * and groups them once into DocBlock entries. It then returns a render function that draws a fixed
 * header followed by one view per block. Line classification flows from getBlockKind and
 * isChapterTitle into gen_buildDocBlocks_fn, which uses pushBlock to drop empty non-chapter
 * blocks. At render time, each chapter or body line goes through parseLine, which uses
 * getBoldPrefix to split off a leading number or label as a bold segment. The style map is keyed
 * by the class names that the render function assigns.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.plus
import io.dcloud.uts.split
import io.dcloud.uts.indexOf
import io.dcloud.uts.substring
import io.dcloud.uts.charAt
import kotlin.reflect.KFunction1
import kotlin.reflect.KFunction2

open class GenPagesAgreementAgreement : Page {
    /**
     * Passes the component instance and renderer straight to Page; all page logic lives in the
     * companion's setup and helper functions.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesAgreementAgreement) -> Any? = fun(__props): Any? {
            // The non-null assertions throw if setup runs outside an active component instance, so
            // this must only be invoked by the framework during component setup.
            val __instance = getCurrentInstance()!!
            val __temp = __instance.proxy!!
            val __ctx = __temp as GenPagesAgreementAgreement
            val __cache = __instance.renderCache
            // Only these ten ordinal prefixes mark a chapter heading, and they are matched with
            // startsWith against whole trimmed lines.
            val chapterMarkers = _uA<String>("一、", "二、", "三、", "四、", "五、", "六、", "七、", "八、", "九、", "十、")
            // Each local helper delegates to a closure object and is passed by reference into
            // another closure, so the classification rules are defined by the gen_*_fn functions
            // further down.
            fun isChapterTitle(title: String): Boolean {
                return GenPagesAgreementAgreementIsChapterTitleClosure(chapterMarkers)(title)
            }
            fun isSubTitle(title: String): Boolean {
                return GenPagesAgreementAgreementIsSubTitleClosure(title)
            }
            fun getBlockKind(title: String): String {
                return GenPagesAgreementAgreementGetBlockKindClosure(::isSubTitle)(title)
            }
            fun pushBlock(blocks: UTSArray<DocBlock>, block: DocBlock?) {
                GenPagesAgreementAgreementPushBlockClosure(blocks, block)
            }
            // Built once here and not inside the render function, so block grouping is not
            // repeated on re-render; the block list stays fixed for the page's life.
            val docBlocks = GenPagesAgreementAgreementBuildDocBlocksClosure(::pushBlock, ::getBlockKind, ::isChapterTitle)()
            fun getBoldPrefix(line: String): String {
                return GenPagesAgreementAgreementGetBoldPrefixClosure(line)
            }
            // Unlike docBlocks, parseLine is called inside the render function for every displayed
            // line, so each render re-splits the lines into segments.
            val parseLine = GenPagesAgreementAgreementParseLineClosure(::getBoldPrefix)
            return fun(): Any? {
                // The header title and meta lines are fixed literals and are not taken from
                // AGREEMENT_BODY; only the block list below comes from the parsed text.
                return _cE("view", _uM("class" to "doc-page"), _uA(
                    _cE("scroll-view", _uM("class" to "doc-scroll", "direction" to "vertical", "scroll-top" to 0), _uA(
                        _cE("view", _uM("class" to "doc-content"), _uA(
                            _cE("text", _uM("class" to "doc-title"), "KikLok 早睡闹钟软件许可及服务协议"),
                            _cE("view", _uM("class" to "doc-meta"), _uA(
                                _cE("text", _uM("class" to "meta-line"), "生效日期：2026年 6月 1日"),
                                _cE("text", _uM("class" to "meta-line"), "运营主体：示例软件工作室"),
                                _cE("text", _uM("class" to "meta-line"), "注册地址：示例省示例市示例路 1 号"),
                                _cE("text", _uM("class" to "meta-line"), "统一社会信用代码：000000000000000000"),
                                _cE("text", _uM("class" to "meta-line"), "客服邮箱：service@mail.example"),
                                _cE("text", _uM("class" to "meta-line"), "客服工作时间：工作日 9:00-17:00")
                            )),
                            _cE(Fragment, null, RenderHelpers.renderList(unref(docBlocks), fun(block: DocBlock, blockIndex: Number, __blockIndex: Number, _cached: Any?): Any {
                                // Each block view is keyed by its position in docBlocks, and the
                                // inner element gets a distinct key per branch, 0 to 4, so
                                // switching kinds yields different keys.
                                return _cE("view", _uM("key" to blockIndex, "class" to "doc-block"), _uA(
                                    if (block.kind == "intro-title") {
                                        // Intro-title and sub-title blocks are always created with
                                        // exactly one line, so lines[0] is the heading itself.
                                        _cE("text", _uM("key" to 0, "class" to "block-subtitle"), _tD(block.lines[0]), 1)
                                    } else if (block.kind == "sub-title") {
                                        _cE("text", _uM("key" to 1, "class" to "block-subtitle"), _tD(block.lines[0]), 1)
                                    } else if (block.kind == "footer") {
                                        _cE("view", _uM("key" to 2, "class" to "doc-footer"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(block.lines, fun(line: String, lineIndex: Number, __lineIndex: Number, _cached: Any?): Any {
                                                return _cE("text", _uM("key" to lineIndex, "class" to "footer-line"), _tD(line), 1)
                                            }), 128)
                                        ))
                                    } else if (block.kind == "chapter") {
                                        // Chapter blocks show their heading from block.title and
                                        // then the collected lines. A chapter with no lines still
                                        // renders its heading, because pushBlock keeps chapters
                                        // even when they are empty.
                                        _cE("view", _uM("key" to 3, "class" to "chapter-wrap"), _uA(
                                            _cE("text", _uM("class" to "section-title"), _tD(block.title), 1),
                                            _cE("view", _uM("class" to "block-body"), _uA(
                                                _cE(Fragment, null, RenderHelpers.renderList(block.lines, fun(line: String, lineIndex: Number, __lineIndex: Number, _cached: Any?): Any {
                                                    // Every line becomes its own paragraph view. Its
                                                    // segments are nested text elements so that a bold
                                                    // prefix and the normal rest share one line of flow.
                                                    return _cE("view", _uM("key" to lineIndex, "class" to "para-block"), _uA(
                                                        _cE("text", _uM("class" to "body-text"), _uA(
                                                            _cE(Fragment, null, RenderHelpers.renderList(parseLine(line), fun(seg: TextSegment, segIndex: Number, __segIndex: Number, _cached: Any?): Any {
                                                                return _cE("text", _uM("key" to segIndex, "class" to _nC(if (seg.bold) {
                                                                    "text-bold"
                                                                } else {
                                                                    "text-normal"
                                                                })), _tD(seg.text), 3)
                                                            }), 128)
                                                        ))
                                                    ))
                                                }), 128)
                                            ))
                                        ))
                                    } else {
                                        // Reached for the "body" kind, which is any block that is
                                        // not a heading, footer or chapter; it has no title and
                                        // renders its lines like a chapter's.
                                        _cE("view", _uM("key" to 4, "class" to "block-body"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(block.lines, fun(line: String, lineIndex: Number, __lineIndex: Number, _cached: Any?): Any {
                                                return _cE("view", _uM("key" to lineIndex, "class" to "para-block"), _uA(
                                                    _cE("text", _uM("class" to "body-text"), _uA(
                                                        _cE(Fragment, null, RenderHelpers.renderList(parseLine(line), fun(seg: TextSegment, segIndex: Number, __segIndex: Number, _cached: Any?): Any {
                                                            return _cE("text", _uM("key" to segIndex, "class" to _nC(if (seg.bold) {
                                                                "text-bold"
                                                            } else {
                                                                "text-normal"
                                                            })), _tD(seg.text), 3)
                                                        }), 128)
                                                    ))
                                                ))
                                            }), 128)
                                        ))
                                    }
                                ))
                            }), 128)
                        ))
                    ))
                ))
            }
        }
        /**
         * Returns true when the title starts with any marker in order. For example, a line
         * beginning with the second marker matches on the second pass. An empty marker list yields
         * false.
         */
        fun gen_isChapterTitle_fn(chapterMarkers: UTSArray<String>, title: String): Boolean {
            var index: Number = 0
            while(index < chapterMarkers.length){
                if (title.startsWith(chapterMarkers[index])) {
                    return true
                }
                index++
            }
            return false
        }
        fun gen_isSubTitle_fn(title: String): Boolean {
            // Uses exact string equality, so a sub-title line must match one of these six entries
            // completely. Since lines are trimmed before this call, surrounding spaces do not
            // matter.
            return title == "3.1服务许可" || title == "3.2安装与卸载" || title == "6.1服务使用规范" || title == "6.2信息内容规范" || title == "6.3运营规范" || title == "6.4对自己行为负责"
        }
        /**
         * Checks run in a fixed order, intro, then sub-title, then footer, and anything else is
         * "body". Chapter headings also come back as "body" here; gen_buildDocBlocks_fn detects
         * them separately with isChapterTitle.
         */
        fun gen_getBlockKind_fn(isSubTitle: KFunction1<String, Boolean>, title: String): String {
            if (title == "导言") {
                return "intro-title"
            }
            if (isSubTitle(title)) {
                return "sub-title"
            }
            // A line is a footer if it starts with the end-of-text marker or the fixed year
            // prefix, or if it equals the fixed studio line. Such lines are collected into one
            // footer block rather than body text.
            if (title.startsWith("（正文完）") || title == "示例软件工作室" || title.startsWith("2026年")) {
                return "footer"
            }
            return "body"
        }
        /**
         * Null is ignored, so callers may flush both pending blocks without checking them first.
         * Chapters are always kept; any other block with zero lines is dropped.
         */
        fun gen_pushBlock_fn(blocks: UTSArray<DocBlock>, block: DocBlock?) {
            if (block == null) {
                return
            }
            if (block.kind == "chapter") {
                blocks.push(block)
            } else if (block.lines.length > 0) {
                blocks.push(block)
            }
        }
        // Groups the non-empty lines of the agreement into titles, chapters, body and footer blocks
        fun gen_buildDocBlocks_fn(pushBlock: KFunction2<UTSArray<DocBlock>, DocBlock?, Unit>, getBlockKind: KFunction1<String, String>, isChapterTitle: KFunction1<String, Boolean>): UTSArray<DocBlock> {
            // Blank and whitespace-only lines are discarded, so later steps see only trimmed,
            // non-empty lines, and an empty body yields an empty block list.
            val rawLines = AGREEMENT_BODY.split("\n")
            val lines = UTSArray<String>()
            var li: Number = 0
            while(li < rawLines.length){
                val trimmedLine = rawLines[li].trim()
                if (trimmedLine.length > 0) {
                    lines.push(trimmedLine)
                }
                li++
            }
            val blocks = UTSArray<DocBlock>()
            // Two pending blocks are tracked. current is an open chapter, and bodyBlock is an open
            // "body" or "footer" block. At most one of them holds lines at any time, because each
            // branch flushes or clears the other.
            var current: DocBlock? = null
            var bodyBlock: DocBlock? = null
            var i: Number = 0
            while(i < lines.length){
                val line = lines[i]
                val kind = getBlockKind(line)
                // Headings close whatever is open and become one-line blocks of their own. Because
                // current is reset, lines after a sub-title go into a body block, not the
                // preceding chapter, until the next chapter heading.
                if (kind == "intro-title" || kind == "sub-title") {
                    pushBlock(blocks, current)
                    pushBlock(blocks, bodyBlock)
                    current = null
                    bodyBlock = null
                    blocks.push(DocBlock(kind, "", _uA<String>(line)))
                    i++
                    continue
                }
                // Checked before the footer kind, so a line starting with a chapter marker always
                // opens a chapter. The new chapter begins with no lines and is flushed only when
                // the next heading, footer or the end of input arrives.
                if (isChapterTitle(line)) {
                    pushBlock(blocks, current)
                    pushBlock(blocks, bodyBlock)
                    bodyBlock = null
                    current = DocBlock("chapter", line, UTSArray<String>())
                    i++
                    continue
                }
                // Consecutive footer lines are appended to the same footer block. For example, two
                // footer lines after a chapter give the chapter and then one footer block holding
                // both lines.
                if (kind == "footer") {
                    pushBlock(blocks, current)
                    current = null
                    if (bodyBlock != null && bodyBlock.kind == "footer") {
                        bodyBlock.lines.push(line)
                    } else {
                        pushBlock(blocks, bodyBlock)
                        bodyBlock = DocBlock("footer", "", _uA<String>(line))
                    }
                    i++
                    continue
                }
                // An open chapter absorbs every plain line until something closes it.
                if (current != null) {
                    current.lines.push(line)
                    i++
                    continue
                }
                // Outside a chapter, plain lines join the open body block. If the open block is a
                // footer, that footer is flushed and a new body block starts, so body and footer
                // lines never mix.
                if (bodyBlock != null && bodyBlock.kind == "body") {
                    bodyBlock.lines.push(line)
                } else {
                    pushBlock(blocks, bodyBlock)
                    bodyBlock = DocBlock("body", "", _uA<String>(line))
                }
                i++
                continue
            }
            // Flushes whatever is still open after the last line, since nothing else closes the
            // final chapter or body block.
            pushBlock(blocks, current)
            pushBlock(blocks, bodyBlock)
            return blocks
        }
        // Returns the leading part of a line that is shown in bold, or "" if there is none
        fun gen_getBoldPrefix_fn(line: String): String {
            // The bracket branch returns through the first "]". For example, "[Note] text" gives
            // end 5 and returns "[Note]". end is never 0 because index 0 holds "[", and a missing
            // "]" gives -1, which falls through.
            if (line.startsWith("[")) {
                val end = line.indexOf("]")
                if (end > 0) {
                    return line.substring(0, end + 1)
                }
            }
            // A full-width opening parenthesis counts only when the full-width colon lies within
            // the first 48 characters and the character after the parenthesis is a digit. For
            // example, "（2）abc：def" returns everything up to and including the colon.
            if (line.startsWith("（")) {
                val colon = line.indexOf("：")
                if (colon > 0 && colon < 48) {
                    val candidate = line.substring(0, colon + 1)
                    // The string comparisons against "0" and "9" work character by character
                    // through the imported compareTo, accepting only a single ASCII digit here.
                    val second = if (candidate.length > 1) {
                        candidate.charAt(1)
                    } else {
                        ""
                    }
                    if (second >= "0" && second <= "9") {
                        return candidate
                    }
                }
            }
            if (line.length >= 2) {
                val first = line.charAt(0)
                val second = line.charAt(1)
                // Accepts one digit from 1 to 9 followed by the enumeration comma, so "1、"
                // qualifies but "0、" and two-digit numbers do not.
                if (first >= "1" && first <= "9" && second == "、") {
                    return line.substring(0, 2)
                }
            }
            // Numbered prefix such as "1.2" or "3.1.4", where each dot must follow a digit
            var j: Number = 0
            // Counts dots that each follow at least one digit. For "3.1.4 text", the scan stops at
            // the space with j = 5 and dotIndex = 2, returning "3.1.4". "3.x" returns "3.", while
            // "12 text" has no dot and falls through.
            var dotIndex: Number = 0
            var sawNumber = false
            while(j < line.length){
                val ch = line.charAt(j)
                if (ch >= "0" && ch <= "9") {
                    sawNumber = true
                    j++
                    continue
                }
                // Resetting sawNumber means a second dot needs fresh digits first, so "1..2" stops
                // at the second dot and returns "1.".
                if (ch == "." && sawNumber) {
                    dotIndex++
                    j++
                    sawNumber = false
                    continue
                }
                break
            }
            if (j > 0 && dotIndex >= 1) {
                return line.substring(0, j)
            }
            // An ASCII parenthesized label counts only if ")" appears within the first six
            // characters. For example, "(a) item" gives end 2 and returns "(a)".
            if (line.startsWith("(")) {
                val end = line.indexOf(")")
                if (end > 0 && end < 6) {
                    return line.substring(0, end + 1)
                }
            }
            // The empty string tells parseLine that no bold prefix was found.
            return ""
        }
        /**
         * Produces at most two segments: the bold prefix, then the remaining text. For example,
         * "1、abc" yields bold "1、" and normal "abc". A line that is only a prefix yields one bold
         * segment, and a line with no prefix yields one normal segment holding the whole line.
         */
        fun gen_parseLine_fn(getBoldPrefix: KFunction1<String, String>, line: String): UTSArray<TextSegment> {
            val boldPrefix = getBoldPrefix(line)
            if (boldPrefix != "") {
                val segs = UTSArray<TextSegment>()
                segs.push(TextSegment(true, boldPrefix))
                // boldPrefix is always a leading substring of line, so cutting at its length
                // leaves exactly the rest of the line.
                val rest = line.substring(boldPrefix.length)
                if (rest.length > 0) {
                    segs.push(TextSegment(false, rest))
                }
                return segs
            }
            return _uA<TextSegment>(TextSegment(false, line))
        }
        /**
         * Computed on first access and then reused. styles0 builds a new map each time it is read,
         * so it should be read through styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys here must match the class names set in the render function, such as
                // "text-bold", "text-normal", "section-title" and "footer-line"; renaming one side
                // alone loses that styling.
                return _uM("doc-page" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "#ffffff")), "doc-scroll" to _pS(_uM("width" to "100%", "height" to "100%")), "doc-content" to _pS(_uM("paddingTop" to "40rpx", "paddingRight" to "36rpx", "paddingBottom" to "80rpx", "paddingLeft" to "36rpx")), "doc-title" to _pS(_uM("fontSize" to "44rpx", "fontWeight" to "bold", "color" to "#000000", "lineHeight" to 1.4, "marginBottom" to "28rpx")), "doc-meta" to _pS(_uM("marginBottom" to "36rpx")), "meta-line" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.7, "marginBottom" to "8rpx")), "block-subtitle" to _pS(_uM("fontSize" to "34rpx", "fontWeight" to "bold", "color" to "#000000", "lineHeight" to 1.5, "marginTop" to "16rpx", "marginBottom" to "20rpx")), "section-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#000000", "lineHeight" to 1.45, "marginTop" to "48rpx", "marginBottom" to "24rpx")), "chapter-wrap" to _pS(_uM("width" to "100%")), "block-body" to _pS(_uM("width" to "100%")), "para-block" to _pS(_uM("marginBottom" to "20rpx")), "body-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.75)), "text-bold" to _pS(_uM("fontWeight" to "bold", "color" to "#000000")), "text-normal" to _pS(_uM("fontWeight" to "normal")), "doc-footer" to _pS(_uM("marginTop" to "48rpx", "paddingTop" to "16rpx")), "footer-line" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.7, "marginBottom" to "8rpx")))
            }
        /**
         * The page declares no props, emits, injections or child components; these empty maps are
         * the component options the framework reads alongside setup and styles.
         */
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
