/*
 * Paints a box shadow as four gradient trapezoids around an empty inner rectangle. The constructor
 * widens the area by the absolute offsets and builds the shaders and paths once. draw clips to the
 * rounded rectangle given by radii, shifts the origin for negative offsets and fills each path
 * with its matching shader. Shapes depend only on constructor values, so a change of size, offset,
 * inset or color needs a new drawable.
 */
package io.dcloud.animation

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import kotlin.math.abs

class ShadowDrawable(
	width: Int, height: Int, private val offsetX: Float, private val offsetY: Float,
	private val shadowSpread: Float,
	private val shadowInset: Float,
	private val color: Int,
	private val radii: FloatArray
) :
	Drawable() {

	companion object

	private val paint = Paint()
	/**
	 * Absolute offsets enlarge the drawing area so the shifted box and its shadow both fit.
	 */
	private val absOffsetX = abs(offsetX.toDouble()).toFloat()
	private val absOffsetY = abs(offsetY.toDouble()).toFloat()
	/**
	 * corner[i] holds the edge trapezoid that shaders[i] fills, in the order left, top, right,
	 * bottom.
	 */
	private val shaders = arrayOfNulls<Shader>(4)
	private val corner = arrayOfNulls<Path>(4)
	private val totalWidth: Float = (width + absOffsetX)
	private val totalHeight: Float = (height + absOffsetY);
	init {
		bounds = Rect(0, 0, width, height)
		buildShadow()
	}

	private fun buildShadow() {
		// 计算四个点
		val lt = PointF(0f, 0f)
		val rt = PointF(totalWidth, lt.y)
		val rb = PointF(rt.x, totalHeight)
		val lb = PointF(lt.x, rb.y)

		// 计算四个渐变顶点
		val _dMiddle = 0f
		// The four inner points are the corners of the width by height box, shifted here by
		// positive offsets only and shrunk by shadowInset on every side; negative offsets are
		// applied by the translate in draw. Example: 100 by 50 with offset (4, -2) and inset 3
		// gives totals of 104 by 52 and inner corners (7,3), (101,3), (101,47), (7,47), a 94 by 44
		// rectangle.
		val leftMiddle = if (offsetX>0) if (offsetY>0) PointF(lt.x + absOffsetX + shadowInset, lt.y + absOffsetY + shadowInset) else PointF(lt.x + absOffsetX + shadowInset, lt.y + shadowInset) else  if (offsetY>0) PointF(lt.x + shadowInset, lt.y + absOffsetY + shadowInset) else PointF(lt.x + shadowInset, lt.y + shadowInset)
		val topMiddle = if (offsetX>0) if (offsetY>0) PointF(rt.x - shadowInset, rt.y + absOffsetY + shadowInset) else PointF(rt.x - shadowInset, rt.y + shadowInset) else  if (offsetY>0) PointF(rt.x - absOffsetX - shadowInset, rt.y + absOffsetY + shadowInset) else PointF(rt.x - absOffsetX - shadowInset, rt.y + shadowInset)
		val rightMiddle = if (offsetX>0) if (offsetY>0) PointF(rb.x - shadowInset, rb.y - shadowInset) else PointF(rb.x - shadowInset, rb.y - absOffsetY - shadowInset) else  if (offsetY>0) PointF(rb.x - absOffsetX - shadowInset, rb.y - shadowInset) else PointF(rb.x - absOffsetX - shadowInset, rb.y - absOffsetY - shadowInset)
		val bottomMiddle = if (offsetX>0) if (offsetY>0) PointF(lb.x + absOffsetX + shadowInset, lb.y - shadowInset) else PointF(lb.x + absOffsetX + shadowInset, lb.y - absOffsetY - shadowInset) else  if (offsetY>0) PointF(lb.x + shadowInset, lb.y - shadowInset) else PointF(lb.x + shadowInset, lb.y - absOffsetY - shadowInset)

		// 构造四个梯度
		val colors = intArrayOf(color, Color.TRANSPARENT)
		// With a positive spread the color fades linearly from the outer edge to the inner
		// rectangle. Otherwise both stops sit at 1, so the band is solid color with no fade.
		val stops = floatArrayOf(if (shadowSpread > 0) _dMiddle else 1f, 1f)

		// Each gradient runs from the outer edge in to the inner rectangle: horizontally for the
		// left and right sides, vertically for the top and bottom.
		val leftGradient = LinearGradient(lt.x, leftMiddle.y, leftMiddle.x, leftMiddle.y, colors, stops, Shader.TileMode.CLAMP)
		val topGradient = LinearGradient(leftMiddle.x, lt.y, leftMiddle.x, leftMiddle.y, colors, stops, Shader.TileMode.CLAMP)
		val rightGradient = LinearGradient(rt.x, rightMiddle.y, rightMiddle.x, rightMiddle.y, colors, stops, Shader.TileMode.CLAMP)
		val bottomGradient = LinearGradient(rightMiddle.x, rb.y, rightMiddle.x, rightMiddle.y, colors, stops, Shader.TileMode.CLAMP)

		shaders[0] = leftGradient
		shaders[1] = topGradient
		shaders[2] = rightGradient
		shaders[3] = bottomGradient

		// 构造四个面的形状
		val leftPath = Path()
		leftPath.moveTo(lt.x, lt.y)
		leftPath.lineTo(leftMiddle.x, leftMiddle.y)
		leftPath.lineTo(bottomMiddle.x, bottomMiddle.y)
		leftPath.lineTo(lb.x, lb.y)
		leftPath.close()

		val topPath = Path()
		topPath.moveTo(lt.x, lt.y)
		topPath.lineTo(rt.x, rt.y)
		topPath.lineTo(topMiddle.x, topMiddle.y)
		topPath.lineTo(leftMiddle.x, leftMiddle.y)
		topPath.close()

		val rightPath = Path()
		rightPath.moveTo(rt.x, rt.y)
		rightPath.lineTo(rb.x, rb.y)
		rightPath.lineTo(rightMiddle.x, rightMiddle.y)
		rightPath.lineTo(topMiddle.x, topMiddle.y)
		rightPath.close()

		val bottomPath = Path()
		bottomPath.moveTo(lb.x, lb.y)
		bottomPath.lineTo(rb.x, rb.y)
		bottomPath.lineTo(rightMiddle.x, rightMiddle.y)
		bottomPath.lineTo(bottomMiddle.x, bottomMiddle.y)
		bottomPath.close()

		corner[0] = leftPath
		corner[1] = topPath
		corner[2] = rightPath
		corner[3] = bottomPath

		// 定义画笔
		paint.isAntiAlias = true // 平滑效果
		paint.style = Paint.Style.FILL // 相当于canvas的fill
		paint.color = color
	}

	override fun draw(canvas: Canvas) {
		// The canvas clip bounds, not getBounds, decide the rounded clip and the origin.
		val bounds = canvas.clipBounds

		val mPath = Path()
		mPath.addRoundRect(
			RectF(bounds), radii,
			Path.Direction.CCW
		)
		val saveCount = canvas.save()
		canvas.clipPath(mPath)
		// Dividing by the absolute value gives the sign. A zero offset gives NaN, which is not
		// below zero, so it shifts nothing. Example: an offsetX of -4 moves the drawing 4 px left,
		// so the inner rectangle lands 4 px left of the box.
		val offsetX = if ((offsetX / abs(offsetX.toDouble()).toFloat()) < 0) {
			-absOffsetX
		} else {
			0f
		}
		val offsetY = if ((offsetY / abs(offsetY.toDouble()).toFloat()) < 0) {
			-absOffsetY
		} else {
			0f
		}
		canvas.translate(bounds.left + offsetX, bounds.top + offsetY)
		for (i in 0..3) {
			val shader = shaders[i]
			paint.shader = shader
			canvas.drawPath(corner[i]!!, paint)
		}
		canvas.restoreToCount(saveCount)
	}

	override fun setAlpha(alpha: Int) {
	}

	override fun setColorFilter(colorFilter: ColorFilter?) {
	}

	override fun getOpacity(): Int {
		return PixelFormat.TRANSLUCENT
	}
}
