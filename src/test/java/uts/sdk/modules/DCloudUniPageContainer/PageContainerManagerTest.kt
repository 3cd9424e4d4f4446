package uts.sdk.modules.DCloudUniPageContainer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PageContainerManagerTest {

    @Test
    fun onlyTheLastRegisteredContainerIsOnTopUntilItLeaves() {
        val manager = PageContainerManager()
        val first = manager.register()
        val second = manager.register()
        val third = manager.register()
        assertEquals(listOf(1, 2, 3), listOf(first, second, third))
        assertTrue(manager.isTop(third))
        assertFalse(manager.isTop(second))

        manager.unregister(second)
        assertTrue(manager.isTop(third))
        manager.unregister(third)
        assertTrue(manager.isTop(first))
        manager.unregister(99)
        assertTrue(manager.isTop(first))
        manager.unregister(first)
        assertFalse(manager.isTop(first))
    }
}
