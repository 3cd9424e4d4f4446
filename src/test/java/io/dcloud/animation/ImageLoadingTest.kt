package io.dcloud.animation

import android.graphics.Color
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
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB), "png", file)
        val loader = FrescoImageLoaderAdapter()
        val size = loader.getImageSize("file://" + file.path)!!
        assertEquals(40, size.width)
        assertEquals(30, size.height)

        val cached = ImageLoader.ImageSize(7, 8)
        loader.cacheImageSize("https://localhost/a.png", cached)
        assertSame(cached, loader.getImageSize("https://localhost/a.png"))
        // beyond 300 entries the oldest one goes first
        for (i in 0..300) loader.cacheImageSize("https://localhost/$i.png", ImageLoader.ImageSize(i, i))
        assertNull(loader.getImageSize("https://localhost/a.png"))
        assertEquals(300, loader.getImageSize("https://localhost/300.png")!!.width)
    }

    @Test
    fun emptyUrlClearsTheView() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        view.setImageDrawable(ColorDrawable(Color.RED))
        var called = false
        FrescoImageLoaderAdapter().loadIntoView("", view, 10, 10, object : ImageLoader.ImageViewCallback {
            override fun onImageResult(src: String?, imageView: ImageView?, suc: Boolean, params: MutableMap<Any?, Any?>?) {
                called = true
            }
        })
        assertNull((view.drawable as? BitmapDrawable)?.bitmap)
        assertEquals(false, called)
    }

    @Test
    fun drawableSpanReservesItsSize() {
        val span = DrawableSpan(24, 16, "https://localhost/icon.png")
        val fm = Paint.FontMetricsInt()
        assertEquals(24, span.getSize(Paint(), "x", 0, 1, fm))
        assertEquals(-16, fm.ascent)
        assertEquals(0, fm.descent)
    }
}
