/*
 * Renders the privacy policy page. Setup splits PRIVACY_BODY into PrivacyDocBlock values once,
 * then returns a render function that lays those blocks out inside a vertical scroll view.
 * gen_buildDocBlocks_fn walks the trimmed lines and drops the table of contents that follows
 * indexIntro. It groups the remaining lines into intro-title, chapter, body and footer blocks
 * using gen_getBlockKind_fn, gen_isChapterTitle_fn and gen_pushBlock_fn. At render time, each
 * chapter or body line goes through gen_parseLine_fn, which uses gen_getBoldPrefix_fn to split the
 * line into a bold lead and a normal remainder.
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
import kotlin.reflect.KFunction

// The privacy policy page: the policy text in chapters, with its table of contents left out of the body and bold prefixes.
open class GenPagesAgreementPrivacy : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * Runs once per page instance. The blocks are built here rather than in the returned
         * render function, so re-renders reuse the same docBlocks array; only parseLine runs again
         * for each displayed line.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesAgreementPrivacy) -> Any? = fun(__props): Any? {
            val __instance = getCurrentInstance()!!
            val __ctx = __instance.proxy as GenPagesAgreementPrivacy
            val __cache = __instance.renderCache
            // A line opens a chapter when it starts with any of these ten prefixes. The match is a
            // plain startsWith test, so the prefix must be at the very start of the trimmed line.
            val chapterPrefixes = _uA<String>("一、", "二、", "三、", "四、", "五、", "六、", "七、", "八、", "九、", "十、")
            // The exact trimmed line that introduces the table of contents. Meeting it switches
            // gen_buildDocBlocks_fn into index-skipping mode.
            val indexIntro = "本政策将帮助你了解以下内容："
            // The table-of-contents entries. They also start with chapter prefixes, so if they
            // were not skipped, each entry would open a chapter block of its own, with no lines,
            // ahead of the real chapters.
            val indexLines = _uA<String>("一、我们如何收集和使用你的个人信息", "二、我们如何存储和保护你的个人信息", "三、你的权利", "四、联系我们")
            // These local wrappers exist so the code below can take callable references (::name)
            // and hand them to the closure classes, which expect KFunction values.
            fun isChapterTitle(line: String): Boolean {
                return GenPagesAgreementPrivacyIsChapterTitleClosure(chapterPrefixes)(line)
            }
            fun isIndexOnlyLine(line: String): Boolean {
                return GenPagesAgreementPrivacyIsIndexOnlyLineClosure(indexLines)(line)
            }
            fun getBlockKind(line: String): String {
                return GenPagesAgreementPrivacyGetBlockKindClosure(line)
            }
            fun getBoldPrefix(line: String): String {
                return GenPagesAgreementPrivacyGetBoldPrefixClosure(line)
            }
            fun pushBlock(blocks: UTSArray<PrivacyDocBlock>, block: PrivacyDocBlock?) {
                GenPagesAgreementPrivacyPushBlockClosure(blocks, block)
            }
            // Built once, but called during every render for each chapter or body line. The bold
            // split is therefore recomputed on each render rather than stored in the blocks.
            val parseLine = GenPagesAgreementPrivacyParseLineClosure(::getBoldPrefix)
            // The trailing () runs the build immediately, so docBlocks is a plain array and not a
            // ref; unref below returns it unchanged.
            val docBlocks = GenPagesAgreementPrivacyBuildDocBlocksClosure(::pushBlock, indexIntro, ::isIndexOnlyLine, indexLines, ::getBlockKind, ::isChapterTitle)()
            // The numeric arguments to _cE and the list fragments are Vue patch flags: 1 marks
            // dynamic text, 3 marks dynamic text and class, and 128 marks a keyed fragment. The
            // keys 0 to 4 on each branch distinguish which layout a block uses.
            return fun(): Any? {
                return _cE("view", _uM("class" to "doc-page"), _uA(
                    _cE("scroll-view", _uM("class" to "doc-scroll", "direction" to "vertical", "scroll-top" to 0), _uA(
                        _cE("view", _uM("class" to "doc-content"), _uA(
                            _cE("text", _uM("class" to "doc-title"), "隐私政策"),
                            _cE(Fragment, null, RenderHelpers.renderList(unref(docBlocks), fun(block: PrivacyDocBlock, blockIndex: Number, __blockIndex: Number, _cached: Any?): Any {
                                return _cE("view", _uM("key" to blockIndex, "class" to "doc-block"), _uA(
                                    if (block.kind == "intro-title") {
                                        // Only lines[0] is shown. gen_buildDocBlocks_fn creates
                                        // every intro-title block with exactly its title line.
                                        _cE("text", _uM("key" to 0, "class" to "block-subtitle"), _tD(block.lines[0]), 1)
                                    } else if (block.kind == "sub-title") {
                                        _cE("text", _uM("key" to 1, "class" to "block-subtitle"), _tD(block.lines[0]), 1)
                                    } else if (block.kind == "footer") {
                                        // Footer lines are rendered as plain text, one per line,
                                        // with no bold parsing.
                                        _cE("view", _uM("key" to 2, "class" to "doc-footer"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(block.lines, fun(line: String, lineIndex: Number, __lineIndex: Number, _cached: Any?): Any {
                                                return _cE("text", _uM("key" to lineIndex, "class" to "footer-line"), _tD(line), 1)
                                            }), 128)
                                        ))
                                    } else if (block.kind == "chapter") {
                                        // The chapter title is shown in section style, followed by
                                        // each collected line as a paragraph. A chapter with no
                                        // lines still shows its title, because gen_pushBlock_fn
                                        // keeps chapter blocks even when they are empty.
                                        _cE("view", _uM("key" to 3, "class" to "chapter-wrap"), _uA(
                                            _cE("text", _uM("class" to "section-title"), _tD(block.title), 1),
                                            _cE("view", _uM("class" to "block-body"), _uA(
                                                _cE(Fragment, null, RenderHelpers.renderList(block.lines, fun(line: String, lineIndex: Number, __lineIndex: Number, _cached: Any?): Any {
                                                    return _cE("view", _uM("key" to lineIndex, "class" to "para-block"), _uA(
                                                        _cE("text", _uM("class" to "body-text"), _uA(
                                                            _cE(Fragment, null, RenderHelpers.renderList(parseLine(line), fun(seg: PrivacyTextSegment, segIndex: Number, __segIndex: Number, _cached: Any?): Any {
                                                                // Each segment gets text-bold or text-normal; the
                                                                // class goes through _nC before it is applied.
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
                                        // Any other kind, which here means body blocks, uses the
                                        // same paragraph layout as a chapter body but has no
                                        // title.
                                        _cE("view", _uM("key" to 4, "class" to "block-body"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(block.lines, fun(line: String, lineIndex: Number, __lineIndex: Number, _cached: Any?): Any {
                                                return _cE("view", _uM("key" to lineIndex, "class" to "para-block"), _uA(
                                                    _cE("text", _uM("class" to "body-text"), _uA(
                                                        _cE(Fragment, null, RenderHelpers.renderList(parseLine(line), fun(seg: PrivacyTextSegment, segIndex: Number, __segIndex: Number, _cached: Any?): Any {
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
         * Linear scan that returns true at the first matching prefix. It returns false for an
         * empty prefix list or an empty line. Example: a line beginning with the list's second
         * prefix matches when index is 1.
         */
        fun gen_isChapterTitle_fn(chapterPrefixes: UTSArray<String>, line: String): Boolean {
            var index: Number = 0
            while(index < chapterPrefixes.length){
                if (line.startsWith(chapterPrefixes[index])) {
                    return true
                }
                index++
            }
            return false
        }
        /**
         * Exact whole-line match only. Because lines are trimmed before this check, leading and
         * trailing spaces do not matter, but any extra or different text inside the line means it
         * is not treated as an index entry.
         */
        fun gen_isIndexOnlyLine_fn(indexLines: UTSArray<String>, line: String): Boolean {
            return indexLines.indexOf(line) >= 0
        }
        /**
         * Classifies a line by one exact title line for the introduction and three fixed patterns
         * for footer lines; anything else is body. Chapter detection is done separately in
         * gen_buildDocBlocks_fn, after the intro-title check.
         */
        fun gen_getBlockKind_fn(line: String): String {
            if (line == "导言") {
                return "intro-title"
            }
            if (line.startsWith("（正文完）") || line == "示例软件工作室" || line.startsWith("2026年")) {
                return "footer"
            }
            return "body"
        }
        // The leading part of a line shown in bold, or "" when there is none
        fun gen_getBoldPrefix_fn(line: String): String {
            // Rule 1: a line that opens with a full-width parenthesis is bold up to and including
            // the first full-width colon, provided that colon sits at index 1 to 47. Example: a
            // colon at index 6 yields the first 7 characters.
            if (line.startsWith("（")) {
                val colon = line.indexOf("：")
                if (colon > 0 && colon < 48) {
                    return line.substring(0, colon + 1)
                }
            }
            // Rule 2: a single digit from 1 to 9 followed by the enumeration comma gives a
            // two-character prefix. A leading 0, or a two-digit number before the comma, does not
            // match this rule.
            if (line.length >= 2 && line.charAt(0) >= "1" && line.charAt(0) <= "9" && line.charAt(1) == "、") {
                return line.substring(0, 2)
            }
            // Rule 3: scan a run of digits and dots in which a dot may not come first. If the run
            // contains at least one dot, the whole run is bold. Example: "2.3.1 text" stops at the
            // space with dots = 2 and returns "2.3.1", while "12 text" has no dot and falls
            // through.
            var j: Number = 0
            var dots: Number = 0
            while(j < line.length && ((line.charAt(j) >= "0" && line.charAt(j) <= "9") || (line.charAt(j) == "." && j > 0))){
                if (line.charAt(j) == ".") {
                    dots++
                }
                j++
            }
            if (dots >= 1) {
                return line.substring(0, j)
            }
            // Rule 4: an ASCII parenthesised group that closes by index 5 is bold, for example
            // "(1)" with end = 2 returns "(1)". A longer group gets no bold prefix.
            if (line.startsWith("(")) {
                val end = line.indexOf(")")
                if (end > 0 && end < 6) {
                    return line.substring(0, end + 1)
                }
            }
            // An empty string means there is no bold part; gen_parseLine_fn branches on exactly
            // this value.
            return ""
        }
        /**
         * Drops null blocks and empty non-chapter blocks, but keeps chapter blocks even with no
         * lines so their title still renders. Callers rely on this to flush current and body
         * without checking them first.
         */
        fun gen_pushBlock_fn(blocks: UTSArray<PrivacyDocBlock>, block: PrivacyDocBlock?) {
            if (block != null && (block.kind == "chapter" || block.lines.length > 0)) {
                blocks.push(block)
            }
        }
        /**
         * The KFunction is cast to (String) -> String before it is called, so the reference must
         * take and return a String.
         */
        fun gen_parseLine_fn(getBoldPrefix: KFunction<String>, line: String): UTSArray<PrivacyTextSegment> {
            val boldPrefix = (getBoldPrefix as (String) -> String)(line)
            // With no prefix, the whole line becomes one normal segment. Otherwise the line
            // becomes a bold prefix plus the remainder. Example: "2.3 Data" gives bold "2.3" and
            // normal " Data", and a line that is entirely prefix yields only the bold segment.
            if (boldPrefix == "") {
                return _uA<PrivacyTextSegment>(PrivacyTextSegment(false, line))
            }
            val segs = _uA<PrivacyTextSegment>(PrivacyTextSegment(true, boldPrefix))
            if (line.length > boldPrefix.length) {
                segs.push(PrivacyTextSegment(false, line.substring(boldPrefix.length)))
            }
            return segs
        }
        // Groups the policy's non-empty lines into intro, chapter, body and footer blocks; the table of contents
        // after its intro line is skipped, so each chapter title opens its chapter only once.
        fun gen_buildDocBlocks_fn(pushBlock: KFunction<Unit>, indexIntro: String, isIndexOnlyLine: KFunction<Boolean>, indexLines: UTSArray<String>, getBlockKind: KFunction<String>, isChapterTitle: KFunction<Boolean>): UTSArray<PrivacyDocBlock> {
            // The same casts are applied as in gen_parseLine_fn, so each reference must have
            // exactly these parameter and return types.
            val push = pushBlock as (UTSArray<PrivacyDocBlock>, PrivacyDocBlock?) -> Unit
            val indexOnly = isIndexOnlyLine as (String) -> Boolean
            val kindOf = getBlockKind as (String) -> String
            val chapterTitle = isChapterTitle as (String) -> Boolean
            val blocks = UTSArray<PrivacyDocBlock>()
            // current is the open chapter, and body is an open body or footer block outside any
            // chapter. Opening either one flushes or clears the other, so at most one of them is
            // non-null at any time.
            var current: PrivacyDocBlock? = null
            var body: PrivacyDocBlock? = null
            // inIndex turns on at the intro line and off at the first line that is not an index
            // entry. skipped is never reset, so it caps the total number of dropped entries at
            // indexLines.length across the whole document.
            var inIndex = false
            var skipped: Number = 0
            // Splits on newline and trims each line, which also strips a trailing carriage return.
            // Blank lines are skipped before any state changes.
            for (raw in PRIVACY_BODY.split("\n")) {
                val line = raw.trim()
                if (line.length == 0) {
                    continue
                }
                // The intro line itself is not skipped. It falls through to the classification
                // below and lands in the open chapter or body as ordinary text.
                if (line == indexIntro) {
                    inIndex = true
                } else if (inIndex && indexOnly(line) && skipped < indexLines.length) {
                    skipped++
                    continue
                } else {
                    inIndex = false
                }
                val kind = kindOf(line)
                // An intro title flushes both open blocks and is stored at once as its own
                // one-line block, so the lines after it start a fresh body block.
                if (kind == "intro-title") {
                    push(blocks, current)
                    push(blocks, body)
                    current = null
                    body = null
                    blocks.push(PrivacyDocBlock(kind, "", _uA<String>(line)))
                } else if (chapterTitle(line)) {
                    push(blocks, current)
                    push(blocks, body)
                    body = null
                    current = PrivacyDocBlock("chapter", line, UTSArray<String>())
                } else if (kind == "footer") {
                    push(blocks, current)
                    current = null
                    if (body != null && body.kind == "footer") {
                        body.lines.push(line)
                    } else {
                        push(blocks, body)
                        body = PrivacyDocBlock("footer", "", _uA<String>(line))
                    }
                } else if (current != null) {
                    current.lines.push(line)
                } else if (body != null && body.kind == "body") {
                    body.lines.push(line)
                } else {
                    push(blocks, body)
                    body = PrivacyDocBlock("body", "", _uA<String>(line))
                }
            }
            // Flushes whatever block is still open at the end; by the invariant above, at most one
            // of these two calls adds a block.
            push(blocks, current)
            push(blocks, body)
            return blocks
        }
        /**
         * Built from styles0 through _nCS on first access, then reused.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * This getter builds a new map on every access. Its class names must match those used in
         * the render function.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("doc-page" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "#ffffff")), "doc-scroll" to _pS(_uM("width" to "100%", "height" to "100%")), "doc-content" to _pS(_uM("paddingTop" to "40rpx", "paddingRight" to "36rpx", "paddingBottom" to "80rpx", "paddingLeft" to "36rpx")), "doc-title" to _pS(_uM("fontSize" to "44rpx", "fontWeight" to "bold", "color" to "#000000", "lineHeight" to 1.4, "marginBottom" to "28rpx")), "block-subtitle" to _pS(_uM("fontSize" to "34rpx", "fontWeight" to "bold", "color" to "#000000", "lineHeight" to 1.5, "marginTop" to "16rpx", "marginBottom" to "20rpx")), "section-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#000000", "lineHeight" to 1.45, "marginTop" to "48rpx", "marginBottom" to "24rpx")), "chapter-wrap" to _pS(_uM("width" to "100%")), "block-body" to _pS(_uM("width" to "100%")), "para-block" to _pS(_uM("marginBottom" to "20rpx")), "body-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.75)), "text-bold" to _pS(_uM("fontWeight" to "bold", "color" to "#000000")), "text-normal" to _pS(_uM("fontWeight" to "normal")), "doc-footer" to _pS(_uM("marginTop" to "48rpx", "paddingTop" to "16rpx")), "footer-line" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.7, "marginBottom" to "8rpx")))
            }
        /**
         * The component declares no props, emits, injections or child components, and inherits
         * attributes.
         */
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
