/*
 * Each test opens one agreement page through PageHost and compares text read from its rendered
 * VNode tree against lists in document order. Nodes are selected by class: section-title for
 * chapters, block-subtitle, footer-line, text-bold for split-off prefixes, and text-normal or
 * body-text for plain lines. Some checks narrow to one container, a chapter or doc-block, to show
 * which lines it holds.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VNode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The agreement pages split the shipped texts into chapters, sub-titles, footer and bold prefixes, as they render them.
@RunWith(RobolectricTestRunner::class)
class AgreementPagesTest {
    /**
     * Opens the page at the route and returns its rendered tree.
     */
    private fun open(page: CreateVueComponent, route: String): VNode = PageHost.tree(PageHost.openPage(page, route))

    /**
     * Collects textContent of each node with the class, in tree order; passing a subtree limits
     * the search to it.
     */
    private fun texts(tree: VNode, cls: String) = tree.findAll { it.classes.contains(cls) }.map { it.textContent }

    @Test
    fun userAgreement() {
        val tree = open(GenPagesAgreementAgreementClass, "pages/agreement/agreement")
        assertEquals(listOf("一、协议的范围", "二、账号", "三、软件的获取与使用", "四、服务的变更与中止", "五、费用", "六、用户行为规范", "七、其他"), texts(tree, "section-title"))
        assertEquals(listOf("导言", "3.1服务许可", "3.2安装与卸载", "6.1服务使用规范", "6.2信息内容规范", "6.3运营规范", "6.4对自己行为负责"), texts(tree, "block-subtitle"))
        assertEquals(listOf("（正文完）", "示例软件工作室", "2026年6月1日"), texts(tree, "footer-line"))
        // The bold list holds only the prefixes, such as "1.1" or "(a)", cut from the lines they
        // begin.
        assertEquals(listOf("[重要提示]", "1.1", "（1）适用范围：", "1、", "(a)", "3.1.1", "3.2.1", "6.1.1", "6.2.1", "6.3.1", "6.4.1"), texts(tree, "text-bold"))
        // a chapter holds its lines; a line without a prefix is one normal segment, a prefixed one keeps its rest
        val chapter = tree.findAll { it.classes.contains("chapter-wrap") }.first { it.textContent.startsWith("一、") }
        assertEquals(listOf("本协议是你与示例软件工作室之间关于使用本软件及相关服务所订立的协议。", "本协议适用于本软件提供的早睡计划、专注计划及相关功能。"), texts(chapter, "text-normal"))
        val note = tree.findAll { it.classes.contains("body-text") }.first { it.textContent.startsWith("（注）") }
        // A line with no prefix yields a single normal segment equal to its whole text.
        assertEquals(listOf(note.textContent), texts(note, "text-normal"))
    }

    @Test
    fun challengeTerms() {
        val tree = open(GenPagesAgreementSubscriptionClass, "pages/agreement/subscription")
        assertEquals(listOf("一、规则的范围", "二、定义", "三、参加条件", "四、挑战服务", "五、保证金的支付", "六、保证金的退还", "七、账单", "八、服务中断", "九、规则的变更", "十、双方的权利与义务", "十一、其他"), texts(tree, "section-title"))
        assertEquals(listOf("【审慎阅读特别提示】", "4.1早睡挑战服务", "4.2专注计划挑战服务", "4.3特别提示（请重点阅读）", "10.1你的权利与义务", "10.2我们的权利与义务"), texts(tree, "block-subtitle"))
        assertEquals(listOf("1.1", "1、", "2、", "（1）早睡时段：", "（2）专注时长：", "(a)", "(b)", "6.1", "6.2"), texts(tree, "text-bold"))
        // the lines before the first chapter and after a sub-title are body blocks of their own
        assertEquals(listOf("参加挑战前，请你仔细阅读本规则，特别是与保证金退还有关的条款。"), tree.findAll { it.classes.contains("doc-block") }[1].let { texts(it, "body-text") })
    }

    @Test
    fun privacyPolicyLeavesItsContentsListOutOfTheChapters() {
        val tree = PageHost.tree(PageHost.openPage(GenPagesAgreementPrivacyClass, "pages/agreement/privacy"))
        // Only four titles appear, so the contents list is not read as chapters.
        assertEquals(listOf("一、我们如何收集和使用你的个人信息", "二、我们如何存储和保护你的个人信息", "三、你的权利", "四、联系我们"), texts(tree, "section-title"))
        // The lines before the first chapter, including the list's lead-in, make up the second
        // doc-block.
        assertEquals(listOf("我们重视你的个人信息和隐私保护，请在使用本软件前仔细阅读本政策。", "本政策将帮助你了解以下内容："), tree.findAll { it.classes.contains("doc-block") }[1].let { texts(it, "body-text") })
        assertEquals(listOf("1.1", "（1）设备信息：", "1、", "(a)"), texts(tree, "text-bold"))
        assertEquals(listOf("（正文完）", "示例软件工作室", "2026年6月1日"), texts(tree, "footer-line"))
    }
}
