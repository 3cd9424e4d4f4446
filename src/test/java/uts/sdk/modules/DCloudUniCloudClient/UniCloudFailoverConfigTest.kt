/*
 * Parses a stored failover config into UniCloudFailoverConfig, checks the defaults that fill its
 * absent fields, and checks that stringifying it gives the stored text back; a space lacking its
 * spaceId makes the whole parse give null.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JSON
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UniCloudFailoverConfigTest {

    @Test
    fun storedConfigReadsBackAsTypedObjectsAndWritesTheSameText() {
        val text = """{"interval":30000,"space":{"provider":"aliyun","spaceId":"sp-1","endpoint":"http://localhost:8080"},"_lastModifiedAt":1.5}"""
        val config = JSON.parse<UniCloudFailoverConfig>(text)!!
        assertFalse(config.enable)
        assertEquals("sp-1", config.space!!.spaceId)
        assertEquals("http://localhost:8080", config.space!!.endpoint)
        assertNull(config.space!!.clientSecret)
        // The output is the input with enable:false added first, while the null clientSecret is
        // left out and 1.5 keeps its fraction.
        assertEquals(
            """{"enable":false,"interval":30000,"space":{"provider":"aliyun","spaceId":"sp-1","endpoint":"http://localhost:8080"},"_lastModifiedAt":1.5}""",
            JSON.stringify(config)
        )
        // A space without its required id is not a config.
        assertNull(JSON.parse<UniCloudFailoverConfig>("""{"interval":1,"space":{"provider":"aliyun"}}"""))
    }
}
