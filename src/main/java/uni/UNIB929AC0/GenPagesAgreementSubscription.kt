/*
 * Shows a fixed subscription terms document as a scrolling page. Setup splits the body text into
 * trimmed, non-empty lines and groups them into sub-title, chapter and loose body blocks, using a
 * chapter-prefix test and a sub-title test. The block list is built once, before the render
 * function is returned. On each render, the function picks a layout by block kind and splits every
 * paragraph into a bold leading numbering marker and normal text. Style rules sit in a lazily
 * normalized map whose class names match the ones used in the render tree.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.charAt
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.indexOf
import io.dcloud.uts.plus
import io.dcloud.uts.split
import io.dcloud.uts.substring
import kotlin.reflect.KFunction

/**
 * Page component for the terms screen; all behaviour lives in the companion's setup and helper
 * functions.
 */
open class GenPagesAgreementSubscription : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Work done before the returned lambda runs once per page instance; the lambda itself is
        // the render function and runs on every render, reusing the same docBlocks.
        var setup: (__props: GenPagesAgreementSubscription) -> Any? = fun(__props: GenPagesAgreementSubscription): Any? {
            // The non-null assertion means setup must run while a component instance is current.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesAgreementSubscription
            val _cache = __ins.renderCache
            // A line counts as a chapter heading if it starts with any of these prefixes; the test
            // returns on the first match, so the order of the list does not change the result.
            val chapterPrefixes: UTSArray<String> = _uA(
                "十一、",
                "十二、",
                "十三、",
                "十四、",
                "一、",
                "二、",
                "三、",
                "四、",
                "五、",
                "六、",
                "七、",
                "八、",
                "九、",
                "十、"
            )
            // The local wrappers exist so they can be passed as function references to the closure
            // builders.
            fun gen_isChapterTitle_fn(line: String): Boolean {
                return GenPagesAgreementSubscriptionIsChapterTitleClosure(chapterPrefixes)(line)
            }
            val isChapterTitle = ::gen_isChapterTitle_fn
            fun gen_isSubTitle_fn(line: String): Boolean {
                return GenPagesAgreementSubscriptionIsSubTitleClosure(line)
            }
            val isSubTitle = ::gen_isSubTitle_fn
            fun gen_pushBlock_fn(blocks: UTSArray<SubscriptionDocBlock>, block: SubscriptionDocBlock?) {
                GenPagesAgreementSubscriptionPushBlockClosure(blocks, block)
            }
            val pushBlock = ::gen_pushBlock_fn
            // Only the references are captured here; the blocks themselves are built on the next
            // call.
            val buildDocBlocks = GenPagesAgreementSubscriptionBuildDocBlocksClosure(pushBlock, isSubTitle, isChapterTitle)
            fun gen_getBoldPrefix_fn(line: String): String {
                return GenPagesAgreementSubscriptionGetBoldPrefixClosure(line)
            }
            val getBoldPrefix = ::gen_getBoldPrefix_fn
            val parseLine = GenPagesAgreementSubscriptionParseLineClosure(getBoldPrefix)
            // Built once per instance, because the source text is a constant and the render
            // function reads this list without rebuilding it.
            val docBlocks = buildDocBlocks()
            return fun(): Any? {
                return _cE("view", _uM("class" to "doc-page"), _uA(
                    _cE("scroll-view", _uM("class" to "doc-scroll", "direction" to "vertical", "scroll-top" to 0), _uA(
                        _cE("view", _uM("class" to "doc-content"), _uA(
                            _cE("text", _uM("class" to "doc-title"), "KikLok 早睡闹钟挑战服务条款"),
                            _cE("view", _uM("class" to "doc-meta"), _uA(
                                _cE("text", _uM("class" to "meta-line"), "生效日期：2026年 6月 1日"),
                                _cE("text", _uM("class" to "meta-line"), "运营主体：星海示例运营社")
                            )),
                            _cE(Fragment, null, RenderHelpers.renderList(unref(docBlocks), fun(block, blockIndex, __index, _cached): Any {
                                // Blocks are keyed by their list position; the three branch
                                // children carry keys 0, 1 and 2, so a view that changes kind gets
                                // its child replaced rather than patched.
                                return _cE("view", _uM("key" to blockIndex, "class" to "doc-block"), _uA(
                                    if (block.kind == "sub-title") {
                                        // Sub-title blocks are created with exactly one line, so
                                        // lines[0] is the whole heading; patch flag 1 marks the
                                        // text as dynamic.
                                        _cE("text", _uM("key" to 0, "class" to "block-subtitle"), _tD(block.lines[0]), 1)
                                    } else {
                                        // Chapter blocks show their heading line as a title,
                                        // followed by the lines gathered under it; each line
                                        // becomes its own paragraph view.
                                        if (block.kind == "chapter") {
                                            _cE("view", _uM("key" to 1, "class" to "chapter-wrap"), _uA(
                                                _cE("text", _uM("class" to "section-title"), _tD(block.title), 1),
                                                _cE("view", _uM("class" to "block-body"), _uA(
                                                    _cE(Fragment, null, RenderHelpers.renderList(block.lines, fun(line, li, __index, _cached): Any {
                                                        return _cE("view", _uM("key" to li, "class" to "para-block"), _uA(
                                                            _cE("text", _uM("class" to "body-text"), _uA(
                                                                _cE(Fragment, null, RenderHelpers.renderList(parseLine(line), fun(seg, si, __index, _cached): Any {
                                                                    // Each segment from parseLine becomes a text run
                                                                    // whose class depends on seg.bold; flag 3 marks both
                                                                    // text and class as dynamic, and 128 marks the list
                                                                    // as a keyed fragment.
                                                                    return _cE("text", _uM("key" to si, "class" to _nC(if (seg.bold) {
                                                                        "text-bold"
                                                                    } else {
                                                                        "text-normal"
                                                                    })), _tD(seg.text), 3)
                                                                }
                                                                ), 128)
                                                            ))
                                                        ))
                                                    }
                                                    ), 128)
                                                ))
                                            ))
                                        } else {
                                            // Any other kind, in practice "body", has no title, so
                                            // only its paragraphs are rendered.
                                            _cE("view", _uM("key" to 2, "class" to "block-body"), _uA(
                                                _cE(Fragment, null, RenderHelpers.renderList(block.lines, fun(line, li, __index, _cached): Any {
                                                    return _cE("view", _uM("key" to li, "class" to "para-block"), _uA(
                                                        _cE("text", _uM("class" to "body-text"), _uA(
                                                            _cE(Fragment, null, RenderHelpers.renderList(parseLine(line), fun(seg, si, __index, _cached): Any {
                                                                return _cE("text", _uM("key" to si, "class" to _nC(if (seg.bold) {
                                                                    "text-bold"
                                                                } else {
                                                                    "text-normal"
                                                                })), _tD(seg.text), 3)
                                                            }
                                                            ), 128)
                                                        ))
                                                    ))
                                                }
                                                ), 128)
                                            ))
                                        }
                                    }
                                ))
                            }
                            ), 128)
                        ))
                    ))
                ))
            }
        }
        // Linear scan over the prefixes; an empty prefix list or an empty line yields false.
        fun gen_isChapterTitle_fn(chapterPrefixes: UTSArray<String>, line: String): Boolean {
            var i: Number = 0
            while(i < chapterPrefixes.length){
                if (line.startsWith(chapterPrefixes[i])) {
                    return true
                }
                i++
            }
            return false
        }
        // Matches only the whole line, exactly. Lines are trimmed before this test, so surrounding
        // whitespace cannot stop a match, but any extra character inside the line will.
        fun gen_isSubTitle_fn(line: String): Boolean {
            when (line) {
                "4.1早睡挑战服务" -> return true
                "4.2专注计划挑战服务" -> return true
                "4.3特别提示（请重点阅读）" -> return true
                "10.1你的权利与义务" -> return true
                "10.2我们的权利与义务" -> return true
                "【审慎阅读特别提示】" -> return true
            }
            return false
        }
        // A null block means nothing is open and is ignored. A chapter is kept even with no lines,
        // so a heading followed at once by another heading still appears. Other kinds are kept
        // only if they hold at least one line.
        fun gen_pushBlock_fn(blocks: UTSArray<SubscriptionDocBlock>, block: SubscriptionDocBlock?) {
            if (block == null) {
                return
            }
            if (block.kind == "chapter") {
                blocks.push(block)
            } else if (block.lines.length > 0) {
                blocks.push(block)
            }
        }
        // The KFunction parameters are cast back to plain function types so they can be called;
        // this works because Kotlin function references implement both interfaces.
        fun gen_buildDocBlocks_fn(pushBlock: KFunction<Unit>, isSubTitle: KFunction<Boolean>, isChapterTitle: KFunction<Boolean>): UTSArray<SubscriptionDocBlock> {
            val pushBlock = pushBlock as (UTSArray<SubscriptionDocBlock>, SubscriptionDocBlock?) -> Unit
            val isSubTitle = isSubTitle as (String) -> Boolean
            val isChapterTitle = isChapterTitle as (String) -> Boolean
            // Splitting on newlines and dropping blank lines means blank lines never separate
            // paragraphs; every remaining line becomes one paragraph.
            val rawLines = SUBSCRIPTION_BODY.split("\n")
            val lines = UTSArray<String>()
            var i: Number = 0
            while(i < rawLines.length){
                val trimmed = rawLines[i].trim()
                if (trimmed.length > 0) {
                    lines.push(trimmed)
                }
                i++
            }
            // current is the open chapter and body the open loose-text block. Each branch below
            // nulls or replaces the other, so at most one of them is non-null at a time.
            val blocks = UTSArray<SubscriptionDocBlock>()
            var current: SubscriptionDocBlock? = null
            var body: SubscriptionDocBlock? = null
            var index: Number = 0
            while(index < lines.length){
                val line = lines[index]
                // A sub-title closes whatever is open and is pushed straight away as its own
                // one-line block. This happens before the chapter test, so a line matching both
                // tests is treated as a sub-title.
                if (isSubTitle(line)) {
                    pushBlock(blocks, current)
                    pushBlock(blocks, body)
                    current = null
                    body = null
                    blocks.push(SubscriptionDocBlock("sub-title", "", _uA(
                        line
                    )))
                    index++
                    continue
                }
                // Example: the lines "intro", chapter heading H, "p1", sub-title S, "p2" give
                // body[intro], chapter H[p1], sub-title S, body[p2].
                if (isChapterTitle(line)) {
                    pushBlock(blocks, current)
                    pushBlock(blocks, body)
                    body = null
                    current = SubscriptionDocBlock("chapter", line, UTSArray<String>())
                } else if (current != null) {
                    current.lines.push(line)
                } else {
                    // Loose lines outside any chapter gather into one body block until a heading
                    // closes it.
                    if (body != null && body.kind == "body") {
                        body.lines.push(line)
                    } else {
                        body = SubscriptionDocBlock("body", "", _uA(
                            line
                        ))
                    }
                }
                index++
            }
            // Flushes the last open block; without this step the final chapter or body text would
            // be lost.
            pushBlock(blocks, current)
            pushBlock(blocks, body)
            return blocks
        }
        // Finds a leading numbering marker to show in bold by trying four patterns in order, and
        // returns "" when none matches.
        fun gen_getBoldPrefix_fn(line: String): String {
            // First pattern is a full-width opening bracket. The prefix runs through the first
            // full-width colon, which must occur before index 48, and the character after the
            // bracket must be a digit. For example, "（2）费用：说明" gives "（2）费用：".
            if (line.startsWith("（")) {
                val idx = line.indexOf("：")
                if (idx > 0 && idx < 48) {
                    val prefix = line.substring(0, idx + 1)
                    val afterPrefix = if (prefix.length > 1) {
                        prefix.charAt(1)
                    } else {
                        ""
                    }
                    if (afterPrefix >= "0" && afterPrefix <= "9") {
                        return prefix
                    }
                }
            }
            // Second pattern is a single digit 1–9 followed by "、", which returns those two
            // characters, for example "3、内容" gives "3、".
            if (line.length >= 2) {
                val first = line.charAt(0)
                val second = line.charAt(1)
                if (first >= "1" && first <= "9" && second == "、") {
                    return line.substring(0, 2)
                }
            }
            // Scan dotted numbering such as "1.2."; each dot must follow at least one digit.
            var i: Number = 0
            var prefixLen: Number = 0
            var sawDigit = false
            // i ends as the length of the scanned marker. Trailing digits after the last dot are
            // kept. For example, "4.1早睡" stops at the first non-digit with i = 3 and returns
            // "4.1". "2024年" has no dot, so prefixLen stays 0 and nothing is returned.
            while(i < line.length){
                val ch = line.charAt(i)
                if (ch >= "0" && ch <= "9") {
                    sawDigit = true
                    i++
                    continue
                }
                if (ch == ".") {
                    // A dot right after another dot, or at the start of the line, stops the scan,
                    // so "3..x" yields "3.".
                    if (sawDigit) {
                        prefixLen++
                        i++
                        sawDigit = false
                        continue
                    }
                }
                break
            }
            if (i > 0 && prefixLen >= 1) {
                return line.substring(0, i)
            }
            // Fourth pattern is an ASCII "(" whose ")" falls at index 1 to 5. For example, "(a)
            // text" gives "(a)", while "(12345) x" has ")" at index 6 and fails.
            if (line.startsWith("(")) {
                val paren = line.indexOf(")")
                if (paren > 0 && paren < 6) {
                    return line.substring(0, paren + 1)
                }
            }
            return ""
        }
        // Splits a line into at most two segments: a bold prefix, then the normal remainder. A
        // line with no prefix, or one made entirely of its prefix, yields a single segment.
        fun gen_parseLine_fn(getBoldPrefix: KFunction<String>, line: String): UTSArray<SubscriptionTextSegment> {
            val prefix = (getBoldPrefix as (String) -> String)(line)
            if (prefix != "") {
                val segments = UTSArray<SubscriptionTextSegment>()
                segments.push(SubscriptionTextSegment(true, prefix))
                // The prefix is always a leading substring of the line, so cutting at its length
                // leaves exactly the rest.
                val rest = line.substring(prefix.length)
                if (rest.length > 0) {
                    segments.push(SubscriptionTextSegment(false, rest))
                }
                return segments
            }
            return _uA(
                SubscriptionTextSegment(false, line)
            )
        }
        // Computed on first access and cached; styles0 builds a new map on every read, so it is
        // normalized only once through this property.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // Keys are the class names used in the render tree; sizes are in rpx, and bare numbers
        // such as lineHeight are multipliers.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("doc-page" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "#ffffff")), "doc-scroll" to _pS(_uM("width" to "100%", "height" to "100%")), "doc-content" to _pS(_uM("paddingTop" to "40rpx", "paddingRight" to "36rpx", "paddingBottom" to "80rpx", "paddingLeft" to "36rpx")), "doc-title" to _pS(_uM("fontSize" to "44rpx", "fontWeight" to "bold", "color" to "#000000", "lineHeight" to 1.4, "marginBottom" to "28rpx")), "doc-meta" to _pS(_uM("marginBottom" to "36rpx")), "meta-line" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.7, "marginBottom" to "8rpx")), "block-subtitle" to _pS(_uM("fontSize" to "34rpx", "fontWeight" to "bold", "color" to "#000000", "lineHeight" to 1.5, "marginTop" to "16rpx", "marginBottom" to "20rpx")), "section-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#000000", "lineHeight" to 1.45, "marginTop" to "48rpx", "marginBottom" to "24rpx")), "chapter-wrap" to _pS(_uM("width" to "100%")), "block-body" to _pS(_uM("width" to "100%")), "para-block" to _pS(_uM("marginBottom" to "20rpx")), "body-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.75)), "text-bold" to _pS(_uM("fontWeight" to "bold", "color" to "#000000")), "text-normal" to _pS(_uM("fontWeight" to "normal")))
            }
        // Component options for the page: no injections, emitted events, props or child components
        // are declared.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
