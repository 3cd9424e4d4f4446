/*
 * Checks that the network fetcher built by ImagePipelineConfigFactory fetches over HTTP and hands
 * the response body and its length to Fresco's NetworkFetcher callback. A one-shot local server on
 * a background thread answers a single request. The producer context, listener and consumer ignore
 * every call and exist only so createFetchState gets valid arguments. The test then waits on a
 * latch that any of the three callback outcomes releases.
 */
package io.dcloud.animation

import android.net.Uri
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.producers.BaseConsumer
import com.facebook.imagepipeline.producers.NetworkFetcher
import com.facebook.imagepipeline.producers.ProducerContext
import com.facebook.imagepipeline.producers.ProducerListener2
import com.facebook.imagepipeline.producers.SettableProducerContext
import com.facebook.imagepipeline.request.ImageRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.InputStream
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ImageFetchTest {

    @Test
    fun pipelineFetchesImagesWithItsHttpClient() {
        // Port 0 takes any free port, which the request URL then reads back through localPort.
        val server = ServerSocket(0)
        val body = "PNGDATA".toByteArray()
        thread {
            server.accept().use { s ->
                val reader = s.getInputStream().bufferedReader()
                // This loop skips the request headers up to the blank line that ends them. A
                // closed stream returns null, which also stops it.
                while (reader.readLine()?.isNotEmpty() == true) {}
                // A Content-Length of 7 matches the seven bytes of the body. Connection close ends
                // the exchange after this one reply.
                s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n").toByteArray() + body)
            }
        }
        val config = ImagePipelineConfigFactory.createPipelineConfig(RuntimeEnvironment.getApplication()).build()
        // The cast fails unless the built config uses ImageNetworkFetcher.
        val fetcher = config.networkFetcher as ImageNetworkFetcher
        val request = ImageRequest.fromUri(Uri.parse("http://localhost:${server.localPort}/a.png"))!!
        val listener = object : ProducerListener2 {
            override fun onProducerStart(c: ProducerContext, p: String) {}
            override fun onProducerEvent(c: ProducerContext, p: String, e: String) {}
            override fun onProducerFinishWithSuccess(c: ProducerContext, p: String, m: MutableMap<String, String>?) {}
            override fun onProducerFinishWithFailure(c: ProducerContext, p: String, t: Throwable, m: MutableMap<String, String>?) {}
            override fun onProducerFinishWithCancellation(c: ProducerContext, p: String, m: MutableMap<String, String>?) {}
            override fun onUltimateProducerReached(c: ProducerContext, p: String, s: Boolean) {}
            override fun requiresExtraMap(c: ProducerContext, p: String) = false
        }
        val context = SettableProducerContext(request, "1", listener, null, ImageRequest.RequestLevel.FULL_FETCH, false, false, Priority.HIGH, config)
        val consumer = object : BaseConsumer<EncodedImage>() {
            override fun onNewResultImpl(newResult: EncodedImage?, status: Int) {}
            override fun onFailureImpl(t: Throwable) {}
            override fun onCancellationImpl() {}
        }
        val done = CountDownLatch(1)
        var received = ""
        // Every outcome counts the latch down. A failure's text goes into received, so the final
        // assert shows the failure.
        fetcher.fetch(fetcher.createFetchState(consumer, context), object : NetworkFetcher.Callback {
            override fun onResponse(response: InputStream, responseLength: Int) {
                received = String(response.readBytes()) + ":" + responseLength
                done.countDown()
            }
            override fun onFailure(throwable: Throwable) { received = throwable.toString(); done.countDown() }
            override fun onCancellation() { done.countDown() }
        })
        // The latch waits at most 10 seconds. Once await returns, the background thread's write to
        // received is visible here.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        // The expected result is the seven body bytes plus the length 7 taken from Content-Length.
        assertEquals("PNGDATA:7", received)
        server.close()
    }
}
