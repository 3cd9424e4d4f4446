/*
 * Checks CSS custom properties on a three-level element tree. Definitions and var() uses are
 * recorded through setCustomVar and resolved only when the page calls resolveCustomVars. Each use
 * takes the nearest ancestor definition, or its fallback when no ancestor defines the variable.
 * The second test drives StyleToken.Parser directly, splitting values into tokens and applying
 * them with an empty CustomVarStack.
 */
package io.dcloud.animation

import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.runtime.UniElementImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomVarTest {

    @Test
    fun varTakesTheNearestDefinitionOrItsFallback() {
        val page = PageNode()
        val root = UniElementImpl(page, "view", "root")
        val mid = UniElementImpl(page, "view", "mid")
        val leaf = UniElementImpl(page, "view", "leaf")
        root.appendChild(mid)
        mid.appendChild(leaf)
        // setCustomVar returns true for a -- definition or a value that uses var(); a plain value
        // such as "100px" gets false.
        assertTrue(root.setCustomVar("--main", "red"))
        assertTrue(mid.setCustomVar("--main", "green"))
        assertTrue(leaf.setCustomVar("color", "var(--main, blue)"))
        // Without a fallback, the value still resolves, here to mid's "green", the nearest
        // definition.
        assertTrue(leaf.setCustomVar("border", "1px solid var(--main)"))
        // --none is defined nowhere, so the fallback "blue" is used.
        assertTrue(leaf.setCustomVar("background-color", "var(--none, blue)"))
        assertFalse(leaf.setCustomVar("width", "100px"))
        page.resolveCustomVars()
        val style = leaf.getStyle().getStyleMap()
        assertEquals("green", style["color"])
        assertEquals("1px solid green", style["border"])
        assertEquals("blue", style["background-color"])

        // changing a definition restyles the elements that use it
        mid.setCustomVar("--main", "")
        page.resolveCustomVars()
        assertEquals("red", leaf.getStyle().getStyleMap()["color"])
    }

    @Test
    fun parserKeepsTokensAndSkipsBuiltInVars() {
        val tokens = StyleToken.Parser.parse("1px solid var(--c, #fff)")!!
        // The third token holds the variable name in fallback and the fallback text "#fff" in
        // value.
        assertEquals(listOf("1px", "solid", "--c"), tokens.map { it.fallback })
        assertEquals("#fff", tokens[2].value)
        assertTrue(tokens[2].variable)
        // A built-in variable and a value without var() both parse to null.
        assertNull(StyleToken.Parser.parse("var(--status-bar-height)"))
        assertNull(StyleToken.Parser.parse("1px solid red"))
        val stack = CustomVarStack()
        val computed = io.dcloud.uts.utsMapOf<String, Any?>()
        // The empty stack has no --c, so "#fff" is used and the tokens are joined with spaces into
        // "1px solid #fff".
        StyleToken.Parser.applyStyle("color", tokens, computed, stack)
        assertEquals("1px solid #fff", computed["color"])
    }
}
