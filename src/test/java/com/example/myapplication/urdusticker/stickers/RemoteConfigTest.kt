/*
 * Runs two fetches, one against the running server and one after it stops, with a new
 * RemoteConfigProvider each time.
 */
package com.example.myapplication.urdusticker.stickers

import com.example.myapplication.urdusticker.stickers.remoteconfig.RemoteConfigProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import server.StubServer

class RemoteConfigTest {

    @Test
    fun fetchesTheServedConfigAndKeepsTheLastGoodOne() {
        val server = StubServer.start()
        val served = try {
            runBlocking { RemoteConfigProvider().getRemoteConfigObj() }
        } finally {
            server.stop(0)
        }
        // The served JSON sets 1 where Remote_config_server's default is 0.
        assertEquals(1, served.isnativeOnStickersList)
        assertEquals(1, served.isnativeOnStickersDeatil)
        // With the server gone, the fetch fails and the last good config stands.
        assertSame(served, runBlocking { RemoteConfigProvider().getRemoteConfigObj() })
    }
}
