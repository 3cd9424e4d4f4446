/*
 * Tests FrescoImageLoaderAdapter's size lookup and its bounded size cache, how it handles an empty
 * URL, and how DrawableSpan reserves space and draws. Images are written as real PNG files with
 * javax.imageio so their headers can be read. The last test starts the engine for "__UNI__TEST1"
 * so that app paths resolve to a file under its files directory or to an image in the app's
 * assets.
 */
package io.dcloud.animation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import io.dcloud.uniapp.appframe.activity.AppLaunchActivity
import org.robolectric.Robolectric
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ImageLoadingTest {

    @Test
    fun imageSizeComesFromTheFileHeaderOrTheCache() {
        val file = File.createTempFile("img", ".png")
        // Writes a 40 by 30 transparent PNG whose size getImageSize must read back.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB), "png", file)
        val loader = FrescoImageLoaderAdapter()
        val size = loader.getImageSize("file://" + file.path)!!
        assertEquals(40, size.width)
        assertEquals(30, size.height)

        val cached = ImageLoader.ImageSize(7, 8)
        loader.cacheImageSize("https://localhost/a.png", cached)
        // The cached entry is returned as the very same object, not as a copy.
        assertSame(cached, loader.getImageSize("https://localhost/a.png"))
        // beyond 300 entries the oldest one goes first
        for (i in 0..300) loader.cacheImageSize("https://localhost/$i.png", ImageLoader.ImageSize(i, i))
        // The loop adds 301 entries, 0 through 300. With a 300-entry limit the oldest, "a.png", is
        // gone, while the newest, "300.png", keeps width 300.
        assertNull(loader.getImageSize("https://localhost/a.png"))
        assertEquals(300, loader.getImageSize("https://localhost/300.png")!!.width)
    }

    @Test
    fun emptyUrlClearsTheView() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        view.setImageDrawable(ColorDrawable(Color.RED))
        var called = false
        // The URL is empty and the requested size is 10 by 10.
        FrescoImageLoaderAdapter().loadIntoView("", view, 10, 10, object : ImageLoader.ImageViewCallback {
            override fun onImageResult(src: String?, imageView: ImageView?, suc: Boolean, params: MutableMap<Any?, Any?>?) {
                called = true
            }
        })
        assertNull((view.drawable as? BitmapDrawable)?.bitmap)
        // The result callback is never invoked for an empty URL.
        assertEquals(false, called)
    }

    @Test
    fun drawableSpanReservesItsSize() {
        val span = DrawableSpan(24, 16, "https://localhost/icon.png")
        val fm = Paint.FontMetricsInt()
        // getSize returns the width 24, sets ascent to minus the height 16 and sets descent to 0,
        // so the span stands on the baseline.
        assertEquals(24, span.getSize(Paint(), "x", 0, 1, fm))
        assertEquals(-16, fm.ascent)
        assertEquals(0, fm.descent)
    }

    @Test
    fun drawableSpanLoadsAnAppImageAndDrawsItAtItsPlace() {
        val launcher = Robolectric.buildActivity(AppLaunchActivity::class.java).create().get()
        val host = AppEngineHost(launcher.application)
        host.initEngine(launcher, "__UNI__TEST1")
        // The file sits under apps, then the app id, then www, so "/static/icon.png" resolves to
        // it.
        val file = File(launcher.filesDir, "apps/__UNI__TEST1/www/static/icon.png")
        file.parentFile!!.mkdirs()
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", file)
        // The canvas records the x of each translate so the test can see where a span draws.
        val canvas = object : Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)) {
            val moves = mutableListOf<Float>()
            override fun translate(dx: Float, dy: Float) { moves.add(dx); super.translate(dx, dy) }
        }
        val span = DrawableSpan(24, 16, "/static/icon.png")
        span.loadImage(View(launcher))
        // A loaded span translates by its x argument, here 7, before drawing.
        span.draw(canvas, "x", 0, 1, 7f, 0, 10, 16, Paint())
        assertEquals(listOf(7f), canvas.moves)
        // an image the app does not have draws nothing
        val missing = DrawableSpan(24, 16, "/static/none.png")
        missing.loadImage(View(launcher))
        // The missing image adds no translate, so the list still holds only 7.
        missing.draw(canvas, "x", 0, 1, 30f, 0, 10, 16, Paint())
        assertEquals(listOf(7f), canvas.moves)
        // an image the app ships in its assets
        val shipped = DrawableSpan(24, 16, "/static/images/clock-base.png")
        shipped.loadImage(View(launcher))
        // The asset image draws at its x of 40.
        shipped.draw(canvas, "x", 0, 1, 40f, 0, 10, 16, Paint())
        assertEquals(listOf(7f, 40f), canvas.moves)
        host.destroy()
    }
}
