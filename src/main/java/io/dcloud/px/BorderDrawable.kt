/*
 * Paints a view's background, taken from an image shader or a color, along with borders whose
 * width, color and solid, dashed or dotted style can differ per edge, and supplies matching
 * outlines for the view. Setters only store raw values and call invalidateSelf. Corner radius
 * strings become pixels at draw or outline time: resolveCornerRadii parses them against the
 * current bounds, and updateInnerRadii scales them so adjacent corners fit the edge they share.
 * rebuildPaths then derives every cached path and corner point from bounds, border widths and the
 * scaled radii, but only while the dirty flag is set. drawContent chooses drawRoundedBorder when
 * any scaled radius is nonzero and drawSolidBorder otherwise.
 */
package io.dcloud.px

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.view.ViewOutlineProvider
import io.dcloud.animation.BoxShadowSpec
import io.dcloud.uniapp.dom.flexbox.FlexEdge
import io.dcloud.uniapp.dom.flexbox.FlexStyleShorthand
import io.dcloud.uniapp.util.ResourceUtils
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uniapp.util.ViewUtils
import java.util.Collections
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max

class BorderDrawable : Drawable() {

    /**
     * Maps FlexEdge ordinals to BorderLineStyle ordinals and is created lazily by setBorderStyle;
     * getEdgeStyle passes SOLID as the default for edges that were never set.
     */
    private var edgeStyles: SparseIntArray? = null
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Border widths in pixels for each edge. drawContent returns before any border drawing when
     * this is null, which is what lets the drawing helpers dereference it with !!.
     */
    private var borderWidths: FlexStyleShorthand? = FlexStyleShorthand(FlexStyleShorthand.TYPE.BORDER)
    /**
     * Pixel radii parsed from cornerRadii by resolveCornerRadii, before any scaling for overlap.
     */
    private var radii: FlexStyleShorthand? = FlexStyleShorthand(FlexStyleShorthand.TYPE.BORDER)
    /**
     * The radii after updateInnerRadii has scaled them to fit the bounds; every path and the
     * hasCornerRadius test read these values rather than radii.
     */
    private var clipRadii: FlexStyleShorthand? = FlexStyleShorthand(FlexStyleShorthand.TYPE.BORDER)
    /**
     * Raw radius strings keyed by corner, either lengths or percentages. The ALL key is stored as
     * well, but resolveCornerRadii reads only the four real corners.
     */
    private val cornerRadii = mutableMapOf<FlexStyleShorthand.CORNER, String>()
    /**
     * Border colors keyed by FlexEdge ordinal, created lazily with ALL set to black.
     */
    private var edgeColors: SparseIntArray? = null
    /**
     * Drawable alpha from 0 to 255. It is multiplied into the background color and into the color
     * of the uniform rounded border.
     */
    private var alpha = 255
    /**
     * Half the positive blur and half the positive spread, rounded down as integers, shrink the
     * painted area: blur horizontally and spread vertically.
     */
    var boxShadow: BoxShadowSpec? = null
        set(value) {
            field = value
            dirty = true
            invalidateSelf()
        }
    /**
     * Pixels by which the border quads and the background path reach past their neighbours, so
     * adjacent antialiased shapes overlap.
     */
    private val feather = 0.8f

    var backgroundColor = 0
        set(value) {
            field = value
            invalidateSelf()
        }

    /**
     * The bounds last given by onBoundsChange. drawContent shrinks bounds in place on every draw,
     * so it restores them from here first.
     */
    private val boundsCopy = Rect()
    /**
     * Points where each corner's diagonal meets the inner border arc. rebuildPaths computes them,
     * and they form the inner ends of the border quads.
     */
    private var topLeftPoint = PointF()
    private var topRightPoint = PointF()
    private var bottomRightPoint = PointF()
    private var bottomLeftPoint = PointF()
    /**
     * Reused for each straight edge stroke in drawSolidBorder.
     */
    private val scratchPath = Path()
    /**
     * Built from innerBox, this is the rounded edge just inside the borders. It serves as the clip
     * copied by buildBorderPath and as the hole cut out of the border ring.
     */
    private val insideBorderPath = Path()
    /**
     * The insideBorderPath shape grown by feather on every side; the background fill goes into it.
     */
    private val middlePath = Path()
    /**
     * Rounded rectangle over the full bounds with the unreduced scaled radii. It is the drawing
     * clip, and on API 30 and above it is also the view outline.
     */
    private val outerBoundsPath = Path()
    /**
     * The full bounds with radii enlarged by half of the ALL width slot; getOutline passes it to
     * Outline.setConvexPath.
     */
    private val outlinePath = Path()
    /**
     * Centre line of the border band, stroked at full border width when all edges match.
     */
    private val dashPath = Path()
    /**
     * innerBox is the bounds minus the border widths, and outerBox and outlineBox are the bounds.
     * halfInsetBox is the bounds minus half the widths, so a full-width stroke along it covers
     * exactly the border band.
     */
    private val innerBox = RectF()
    private val outerBox = RectF()
    private val outlineBox = RectF()
    private val halfInsetBox = RectF()
    /**
     * Set when the bounds, widths or radii change. rebuildPaths returns at once while this is
     * false, so the cached paths stay as they are until the next change.
     */
    private var dirty = false
    /**
     * Shader from the most recent draw, created again on each draw from backgroundImage;
     * getOpacity also reads it.
     */
    private var shader: Shader? = null
    /**
     * Reused by drawQuad for every quadrilateral.
     */
    private val polyPath = Path()
    /**
     * All bits set, which makes it the identity for the AND in intersectColors.
     */
    private val unsetMask = -0x1
    /**
     * No bits set, which makes it the identity for the OR in intersectColors.
     */
    private val unsetColor = 0x0
    private var backgroundImage: String? = null
    /**
     * Whether all four scaled outer radii were equal at the last rebuildPaths; the outline
     * provider uses it below API 30.
     */
    private var uniformCorners = false

    override fun draw(canvas: Canvas) {
        // Strokes from earlier draws can leave a dash effect or a shader on the shared paint, so
        // both are cleared before the background is filled.
        paint.pathEffect = null
        paint.shader = null
        // Radii are resolved against bounds as they stand before drawContent applies the insets.
        updateInnerRadii(RectF(bounds))
        drawContent(canvas)
    }

    /**
     * Keeps a copy of the new bounds and forces the next rebuildPaths to recompute every path and
     * corner point.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        dirty = true
        boundsCopy.set(bounds)
    }


    /**
     * Only a real change of alpha triggers invalidateSelf.
     */
    override fun setAlpha(alpha: Int) {
        if (alpha != this.alpha) {
            this.alpha = alpha
            invalidateSelf()
        }
    }

    /**
     * Returns an ordinal that callers use to index STYLES.
     */
    private fun getEdgeStyle(edge: io.dcloud.uniapp.dom.flexbox.FlexEdge): Int {
        return SparseArrays.getOrDefault(edgeStyles, edge.ordinal, DEFAULT_STYLE.ordinal)
    }

    /**
     * True when any of the four width slots is nonzero, and false when no widths exist at all.
     */
    fun hasBorderWidth(): Boolean {
        if (borderWidths != null) {
            return borderWidths!![FlexStyleShorthand.CORNER.BORDER_TOP_LEFT] != 0f ||
                    borderWidths!![FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT] != 0f ||
                    borderWidths!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT] != 0f ||
                    borderWidths!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT] != 0f
        }
        return false
    }

    /**
     * Resolves the radius strings, then fills clipRadii from radii, scaled by the smallest
     * edge-to-radius-sum ratio whenever that ratio is below 1. Example: bounds of 100 by 60 with
     * every radius 40 give ratios of 100/80 = 1.25 and 60/80 = 0.75, so each clip radius becomes
     * 30. With every radius 20 the minimum ratio is 1.5, and the radii are copied unchanged.
     */
    private fun updateInnerRadii(rect: RectF) {
        resolveCornerRadii(rect)
        if (radii != null) {
            val modulator = minEdgeSum(rect)
            if (clipRadii == null) {
                clipRadii = FlexStyleShorthand(FlexStyleShorthand.TYPE.BORDER)
            }
            // NaN means that every adjacent pair of radii sums to zero, so there is nothing to
            // scale.
            if (modulator.isNaN() || modulator >= 1f) {
                clipRadii!![FlexStyleShorthand.CORNER.BORDER_TOP_LEFT] =
                    radii!![FlexStyleShorthand.CORNER.BORDER_TOP_LEFT]
                clipRadii!![FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT] =
                    radii!![FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT]
                clipRadii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT] =
                    radii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT]
                clipRadii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT] =
                    radii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT]
            } else {
                clipRadii!![FlexStyleShorthand.CORNER.BORDER_TOP_LEFT] =
                    radii!![FlexStyleShorthand.CORNER.BORDER_TOP_LEFT] * modulator
                clipRadii!![FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT] =
                    radii!![FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT] * modulator
                clipRadii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT] =
                    radii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT] * modulator
                clipRadii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT] =
                    radii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT] * modulator
            }

        }
    }

    /**
     * Percentages use the shorter side of rect as their base, so "50%" on an 80 by 120 box gives
     * 40. A corner with no string keeps whatever value radii already holds.
     */
    private fun resolveCornerRadii(rect: RectF) {
        if (!cornerRadii.isEmpty()) {
            if (radii == null) {
                radii = FlexStyleShorthand(FlexStyleShorthand.TYPE.BORDER)
            }
            val base = Math.min(rect.width(), rect.height())
            cornerRadii[FlexStyleShorthand.CORNER.BORDER_TOP_LEFT]?.let {
                radii!![FlexStyleShorthand.CORNER.BORDER_TOP_LEFT] = parseLength(it, base)
            }
            cornerRadii[FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT]?.let {
                radii!![FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT] = parseLength(it, base)
            }
            cornerRadii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT]?.let {
                radii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT] = parseLength(it, base)
            }
            cornerRadii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT]?.let {
                radii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT] =
                    parseLength(it, base)
            }
        }
    }

    /**
     * clipRadii is refreshed from the current bounds, but outlinePath is rebuilt only if the dirty
     * flag is set.
     */
    override fun getOutline(outline: Outline) {
        if (radii == null) {
            outline.setRect(bounds)
        } else {
            val rect = RectF(bounds)
            updateInnerRadii(rect)
            rebuildPaths()
            outline.setConvexPath(outlinePath)
        }
    }

    /**
     * From API 30, Outline.setPath accepts any path, and the outline follows outerBoundsPath. The paths
     * are rebuilt when outerBoundsPath is empty or when outerBox differs from the view size by more than
     * 2 px, so a path left from an old size is not reused. Older versions get only a round rect:
     * the top-left radius when all corners match, and square corners otherwise.
     */
    val outlineProvider: ViewOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val dW: Float = abs(outerBox.width() - view.width)
                val dH: Float = abs(outerBox.height() - view.height)
                if (outerBoundsPath.isEmpty || dW > 2f || dH > 2f) {
                    dirty = true
                    rebuildPaths()
                }
                outline.setPath(outerBoundsPath)
                return
            }

            if (!isUniformCorners() || radii == null) {
                outline.setRoundRect(bounds, 0f)
            } else {
                outline.setRoundRect(
                    bounds,
                    radii!![FlexStyleShorthand.CORNER.BORDER_TOP_LEFT]
                )
            }
        }
    }

    /**
     * Divides each edge's length by the sum of the two radii at its ends. Edges whose sum is zero
     * are skipped, and NaN is returned when all four are skipped. A minimum below 1 means at least
     * one edge is too short for its corners.
     */
    private fun minEdgeSum(rect: RectF): Float {
        val sumTop = radii!![FlexStyleShorthand.CORNER.BORDER_TOP_LEFT] + radii!![FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT]
        val sumRight = radii!![FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT] + radii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT]
        val sumBottom = radii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT] + radii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT]
        val sumLeft = radii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT] + radii!![FlexStyleShorthand.CORNER.BORDER_TOP_LEFT]
        val res = ArrayList<Float>(4)
        addRatio(res, rect.width(), sumTop)
        addRatio(res, rect.height(), sumRight)
        addRatio(res, rect.width(), sumBottom)
        addRatio(res, rect.height(), sumLeft)
        return if (res.isEmpty()) Float.NaN else Collections.min(res)
    }

    /**
     * A stored string takes precedence and is parsed against base. Otherwise the already parsed
     * value from radii is used, or 0 when there is none.
     */
    fun getRadiusOrDefault(corner: FlexStyleShorthand.CORNER, base: Float): Float {
        if (cornerRadii.containsKey(corner)) {
            return parseLength(cornerRadii[corner], base)
        }
        return radii?.get(corner) ?: 0f
    }

    /**
     * Builds the eight x/y values that Path.addRoundRect expects, in top-left, top-right,
     * bottom-right, bottom-left order. It uses unscaled radii and takes the shorter side of
     * borderBox as the base for percentages.
     */
    fun getOuterRadii(borderBox: RectF): FloatArray {
        val base = Math.min(borderBox.width(), borderBox.height())
        val out = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        val topLeft = getRadiusOrDefault(FlexStyleShorthand.CORNER.BORDER_TOP_LEFT, base)
        out[0] = topLeft
        out[1] = topLeft
        val topRight = getRadiusOrDefault(FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT, base)
        out[2] = topRight
        out[3] = topRight
        val bottomRight = getRadiusOrDefault(FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT, base)
        out[4] = bottomRight
        out[5] = bottomRight
        val bottomLeft = getRadiusOrDefault(FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT, base)
        out[6] = bottomLeft
        out[7] = bottomLeft
        return out
    }

    /**
     * edge must not be null, or the !! throws. An unchanged width returns early. Any change marks
     * the paths dirty, because innerBox and the inner radii depend on the widths.
     */
    fun setBorderWidth(edge: io.dcloud.uniapp.dom.flexbox.FlexEdge?, width: Float) {
        if (borderWidths == null) {
            borderWidths = FlexStyleShorthand(FlexStyleShorthand.TYPE.BORDER)
        }
        if (borderWidths!![edge!!] == width) return
        borderWidths!![edge] = width
        dirty = true
        invalidateSelf()
    }

    /**
     * The early return needs the stored value to match. For ALL it also needs all four corners to
     * match, since a single corner may have changed after ALL was last set. Setting ALL writes
     * every corner and also keeps an entry of its own.
     */
    fun setCornerRadius(position: FlexStyleShorthand.CORNER, radiusStr: String) {
        if ((cornerRadii[position] == radiusStr)
            && (position != FlexStyleShorthand.CORNER.ALL
                    || ((radiusStr == cornerRadii[FlexStyleShorthand.CORNER.BORDER_TOP_LEFT] &&
                            radiusStr == cornerRadii[FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT]) &&
                            radiusStr == cornerRadii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT]) &&
                    radiusStr == cornerRadii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT])
        ) {
            return
        }

        if (position == FlexStyleShorthand.CORNER.ALL) {
            cornerRadii[FlexStyleShorthand.CORNER.BORDER_TOP_LEFT] = radiusStr
            cornerRadii[FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT] = radiusStr
            cornerRadii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT] = radiusStr
            cornerRadii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT] = radiusStr
        }
        cornerRadii[position] = radiusStr
        dirty = true
        invalidateSelf()
    }

    /**
     * Used when no scaled radius is nonzero. It fills the bounds with the image shader or the
     * alpha-multiplied background, then draws the edges either as four mitred quads or as straight
     * strokes in one shared color.
     */
    private fun drawSolidBorder(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        val bgColor = ViewUtils.multiplyColorAlpha(backgroundColor, alpha)
        shader = createShader(canvas)
        if (shader != null) {
            paint.color = Color.BLACK
            paint.shader = shader
            canvas.drawRect(bounds, paint)
            paint.shader = null
        } else if (Color.alpha(bgColor) != 0) {
            paint.color = bgColor
            canvas.drawRect(bounds, paint)
        }
        val l: Float = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.LEFT]
        val t: Float = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.TOP]
        val r: Float = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.RIGHT]
        val b: Float = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.BOTTOM]
        if (l > 0 || r > 0 || t > 0 || b > 0) {
            val cL: Int = getBorderColor(io.dcloud.uniapp.dom.flexbox.FlexEdge.LEFT)
            val cT: Int = getBorderColor(io.dcloud.uniapp.dom.flexbox.FlexEdge.TOP)
            val cR: Int = getBorderColor(io.dcloud.uniapp.dom.flexbox.FlexEdge.RIGHT)
            val cB: Int = getBorderColor(io.dcloud.uniapp.dom.flexbox.FlexEdge.BOTTOM)
            val left: Float = bounds.left.toFloat()
            val top: Float = bounds.top.toFloat()
            // Widths are truncated to Int here, so an edge thinner than 1 px counts as absent when
            // the colors are compared. If every edge is under 1 px the result is 0 and the quad
            // branch runs.
            val singleColor = intersectColors(
                l.toInt(),
                t.toInt(),
                r.toInt(),
                b.toInt(),
                cL,
                cT,
                cR,
                cB
            )
            // Each edge is drawn as a trapezoid from its two outer corners to the inner corners
            // set by the widths, so neighbouring edges meet on the diagonal. Example: with left 4
            // and top 2, the left quad's inner top corner is (left+4, top+2). Antialiasing is off
            // while the quads are drawn, colors are used without alpha, and dash styles do not
            // apply here.
            if (singleColor == 0) {
                paint.isAntiAlias = false
                val w: Float = bounds.width().toFloat()
                val h: Float = bounds.height().toFloat()
                if (l > 0) {
                    drawQuad(
                        canvas,
                        cL,
                        left,
                        top,
                        left + l,
                        top + t,
                        left + l,
                        top + h - b,
                        left,
                        top + h
                    )
                }
                if (t > 0) {
                    drawQuad(canvas, cT, left, top, left + l, top + t, left + w - r, top + t, left + w, top)
                }
                if (r > 0) {
                    drawQuad(
                        canvas,
                        cR,
                        left + w,
                        top,
                        left + w,
                        top + h,
                        left + w - r,
                        top + h - b,
                        left + w - r,
                        top + t
                    )
                }
                if (b > 0) {
                    drawQuad(
                        canvas,
                        cB,
                        left,
                        top + h,
                        left + w,
                        top + h,
                        left + w - r,
                        top + h - b,
                        left + l,
                        top + h - b
                    )
                }
                paint.isAntiAlias = true
                return
            }
            // Each edge is stroked along its centre line, half its width in from the side, across
            // the full length of the bounds and with its own dash effect. The last effect stays on
            // the paint until the next draw clears it.
            if (Color.alpha(singleColor) != 0) {
                val right: Float = bounds.right.toFloat()
                val bottom: Float = bounds.bottom.toFloat()
                paint.color = singleColor
                paint.style = Paint.Style.STROKE
                if (l > 0) {
                    scratchPath.reset()
                    applyDashEffect(l, STYLES[getEdgeStyle(io.dcloud.uniapp.dom.flexbox.FlexEdge.LEFT)])
                    paint.strokeWidth = l
                    val x: Float = left + l / 2
                    scratchPath.moveTo(x, top)
                    scratchPath.lineTo(x, bottom)
                    canvas.drawPath(scratchPath, paint)
                }
                if (t > 0) {
                    scratchPath.reset()
                    applyDashEffect(t, STYLES[getEdgeStyle(io.dcloud.uniapp.dom.flexbox.FlexEdge.TOP)])
                    paint.strokeWidth = t
                    val y: Float = top + t / 2
                    scratchPath.moveTo(left, y)
                    scratchPath.lineTo(right, y)
                    canvas.drawPath(scratchPath, paint)
                }
                if (r > 0) {
                    scratchPath.reset()
                    applyDashEffect(r, STYLES[getEdgeStyle(io.dcloud.uniapp.dom.flexbox.FlexEdge.RIGHT)])
                    paint.strokeWidth = r
                    val x: Float = right - r / 2
                    scratchPath.moveTo(x, top)
                    scratchPath.lineTo(x, bottom)
                    canvas.drawPath(scratchPath, paint)
                }
                if (b > 0) {
                    scratchPath.reset()
                    applyDashEffect(b, STYLES[getEdgeStyle(io.dcloud.uniapp.dom.flexbox.FlexEdge.BOTTOM)])
                    paint.strokeWidth = b
                    val y: Float = bottom - b / 2
                    scratchPath.moveTo(left, y)
                    scratchPath.lineTo(right, y)
                    canvas.drawPath(scratchPath, paint)
                }
            }
        }
    }

    /**
     * When any scaled radius is nonzero, this copies insideBorderPath from the last rebuildPaths and
     * ignores rect. Otherwise it shrinks rect in place by the insets and the border widths, then
     * appends it to path without a reset. Example: rect 0,0,100,50 with all widths 2 and no insets
     * becomes 2,2,98,48.
     */
    private fun buildBorderPath(rect: RectF, path: Path) {
        if (hasCornerRadius()) {
            path.reset()
            path.set(this.insideBorderPath)
            return
        }
        if (boxShadow != null) {
            val allInt: Int
            val alInt: Int
            if (boxShadow!!.getSpread() > 0) {
                allInt = boxShadow!!.getSpread() / 2
            } else {
                allInt = 0
            }
            if (boxShadow!!.getBlur() > 0) {
                alInt = boxShadow!!.getBlur() / 2
            } else {
                alInt = 0
            }
            rect.inset(alInt.toFloat(), allInt.toFloat())
        }
        val l: Float = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.LEFT]
        val t: Float = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.TOP]
        val r: Float = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.RIGHT]
        val b: Float = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.BOTTOM]
        rect.left += l
        rect.top += t
        rect.right -= r
        rect.bottom -= b
        path.addRect(rect, Path.Direction.CW)
    }

    /**
     * Null or empty input gives 0. A trailing % takes that share of base, and an unparsable number
     * counts as 0: "25%" with base 80 gives 20. Any other value goes to UniUtil.value2px after
     * trimming.
     */
    private fun parseLength(value: String?, base: Float): Float {
        if (value != null && value.length != 0) {
            val trimmed = value.trim()
            if (trimmed.endsWith("%")) {
                val percent = trimmed.dropLast(1).toFloatOrNull()
                return base * (percent ?: 0f) / 100f
            }
            return UniUtil.value2px(trimmed)
        }
        return 0f
    }

    /**
     * Reads the scaled clipRadii, so the answer reflects the last updateInnerRadii call. This test
     * decides between the rounded and the straight drawing paths.
     */
    private fun hasCornerRadius(): Boolean {
        return getClipRadius(FlexStyleShorthand.CORNER.BORDER_TOP_LEFT) != 0f ||
                getClipRadius(FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT) != 0f ||
                getClipRadius(FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT) != 0f ||
                getClipRadius(
                    FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT
                ) != 0f
    }

    private fun drawRoundedBorder(canvas: Canvas) {
        rebuildPaths()
        canvas.save()
        // Everything drawn below is clipped to outerBoundsPath, the rounded full bounds.
        canvas.clipPath(outerBoundsPath, Region.Op.INTERSECT)
        val bgColor: Int = ViewUtils.multiplyColorAlpha(backgroundColor, alpha)
        // The background goes into middlePath, the area inside the borders grown by feather, so
        // the border band itself is painted only by the border.
        shader = createShader(canvas)
        if (shader != null) {
            paint.color = Color.BLACK
            paint.shader = shader
            paint.style = Paint.Style.FILL
            canvas.drawPath(middlePath, paint)
            paint.shader = null
        } else if (Color.alpha(bgColor) != 0) {
            paint.color = bgColor
            paint.style = Paint.Style.FILL
            canvas.drawPath(middlePath, paint)
        }
        val l: Float = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.LEFT]
        val t: Float = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.TOP]
        val r: Float = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.RIGHT]
        val b: Float = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.BOTTOM]
        // border only holds the four widths; it is not used as a rectangle.
        val border = RectF(l, t, r, b)
        val cL = getBorderColor(io.dcloud.uniapp.dom.flexbox.FlexEdge.LEFT)
        val cT = getBorderColor(io.dcloud.uniapp.dom.flexbox.FlexEdge.TOP)
        val cR = getBorderColor(io.dcloud.uniapp.dom.flexbox.FlexEdge.RIGHT)
        val cB = getBorderColor(io.dcloud.uniapp.dom.flexbox.FlexEdge.BOTTOM)
        if (border.top > 0 || border.bottom > 0 || border.left > 0 || border.right > 0) {
            val w = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.TOP]
            val c = getBorderColor(io.dcloud.uniapp.dom.flexbox.FlexEdge.TOP)
            // When all widths and colors are equal, a single stroke along dashPath, centred in the
            // border band, draws the whole border using the style stored for ALL.
            if (border.top == w && border.bottom == w && border.left == w && border.right == w && cL == c && cT == c && cR == c && cB == c) {
                if (w > 0) {
                    applyDashEffect(w, STYLES[getEdgeStyle(io.dcloud.uniapp.dom.flexbox.FlexEdge.ALL)])
                    paint.color = ViewUtils.multiplyColorAlpha(c, alpha)
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = w
                    canvas.drawPath(dashPath, paint)
                    paint.pathEffect = null
                }
            } else {
                paint.style = Paint.Style.FILL
                // Cutting out insideBorderPath leaves only the ring between the rounded outer and inner
                // edges, so the quads below can overshoot and still fill just the border.
                canvas.clipPath(insideBorderPath, Region.Op.DIFFERENCE)
                val left: Float = outerBox.left
                val right: Float = outerBox.right
                val top: Float = outerBox.top
                val bottom: Float = outerBox.bottom
                // Each quad runs from two outer box corners to the solved points on the inner
                // arcs, extended by feather along its length so that it overlaps its neighbours.
                if (border.left > 0) {
                    drawQuad(
                        canvas, cL, left, top - feather, topLeftPoint.x, topLeftPoint.y - feather,
                        bottomLeftPoint.x, bottomLeftPoint.y + feather, left, bottom + feather
                    )
                }
                if (border.top > 0) {
                    drawQuad(
                        canvas, cT, left - feather, top, topLeftPoint.x - feather, topLeftPoint.y,
                        topRightPoint.x + feather, topRightPoint.y, right + feather, top
                    )
                }
                if (border.right > 0) {
                    drawQuad(
                        canvas, cR, right, top - feather, topRightPoint.x, topRightPoint.y - feather,
                        bottomRightPoint.x, bottomRightPoint.y + feather, right, bottom + feather
                    )
                }
                if (border.bottom > 0) {
                    drawQuad(
                        canvas, cB, left - feather, bottom, bottomLeftPoint.x - feather, bottomLeftPoint.y,
                        bottomRightPoint.x + feather, bottomRightPoint.y, right + feather, bottom
                    )
                }
            }
        }
        // Removes both clips, so later drawing on the canvas is unaffected.
        canvas.restore()
    }

    /**
     * bounds is shrunk in place, so it is first reset from boundsCopy; without that it would
     * shrink again on every draw. Example: spread 10 and blur 6 inset the bounds by 3 px
     * horizontally and 5 px vertically. When borderWidths is null nothing is drawn, not even the
     * background.
     */
    private fun drawContent(canvas: Canvas) {
        if (boxShadow != null) {
            bounds.set(boundsCopy)
            val w: Int
            val h: Int
            if (boxShadow!!.getSpread() > 0) {
                w = boxShadow!!.getSpread() / 2
            } else {
                w = 0
            }
            if (boxShadow!!.getBlur() > 0) {
                h = boxShadow!!.getBlur() / 2
            } else {
                h = 0
            }
            bounds.inset(h, w)
        }
        if (borderWidths == null) {
            return
        }
        if (hasCornerRadius()) {
            drawRoundedBorder(canvas)
        } else {
            drawSolidBorder(canvas)
        }
    }

    /**
     * Returns the scaled radii minus the border width: the top corners subtract the top width and
     * the bottom corners the bottom width, floored at 0, with one value used for both x and y.
     * Example: a clip radius of 10 with a top width of 4 gives 6 for both top corners.
     */
    fun getInnerRadii(borderBox: RectF): FloatArray {
        updateInnerRadii(borderBox)
        if (clipRadii == null) {
            clipRadii = FlexStyleShorthand(FlexStyleShorthand.TYPE.BORDER)
        }
        var topLeftRadius: Float = clipRadii!![FlexStyleShorthand.CORNER.BORDER_TOP_LEFT]
        var topRightRadius: Float = clipRadii!![FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT]
        var bottomRightRadius: Float = clipRadii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT]
        var bottomLeftRadius: Float = clipRadii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT]
        if (borderWidths != null) {
            topLeftRadius = Math.max(
                topLeftRadius - borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.TOP], 0f
            )
            topRightRadius = Math.max(
                topRightRadius - borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.TOP], 0f
            )
            bottomRightRadius = Math.max(
                bottomRightRadius - borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.BOTTOM], 0f
            )
            bottomLeftRadius = Math.max(
                bottomLeftRadius - borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.BOTTOM], 0f
            )
        }
        return floatArrayOf(
            topLeftRadius,
            topLeftRadius,
            topRightRadius,
            topRightRadius,
            bottomRightRadius,
            bottomRightRadius,
            bottomLeftRadius,
            bottomLeftRadius
        )
    }

    /**
     * Only a changed color invalidates. The paths are not marked dirty, because colors take no
     * part in rebuildPaths.
     */
    fun setBorderColor(edge: io.dcloud.uniapp.dom.flexbox.FlexEdge, color: Int) {
        if (edgeColors == null) {
            edgeColors = SparseIntArray(5)
            edgeColors!!.put(io.dcloud.uniapp.dom.flexbox.FlexEdge.ALL.ordinal, Color.BLACK)
        }
        if (getBorderColor(edge) != color) {
            SparseArrays.put(edgeColors!!, edge.ordinal, color)
            invalidateSelf()
        }
    }

    fun getBorderColor(edge: io.dcloud.uniapp.dom.flexbox.FlexEdge): Int {
        return SparseArrays.getOrDefault(edgeColors, edge.ordinal, Color.BLACK)
    }

    /**
     * The name is uppercased with Locale.ROOT so the lookup does not depend on the device locale.
     * A name that matches no BorderLineStyle constant is dropped and the old style stays. Styles do
     * not affect the paths, so dirty is left alone.
     */
    fun setBorderStyle(edge: io.dcloud.uniapp.dom.flexbox.FlexEdge, style: String) {
        if (edgeStyles == null) {
            edgeStyles = SparseIntArray(5)
            edgeStyles!!.put(io.dcloud.uniapp.dom.flexbox.FlexEdge.ALL.ordinal, DEFAULT_STYLE.ordinal)
        }
        try {
            val nameCapitalize = style.uppercase(Locale.ROOT)
            val index = BorderLineStyle.valueOf(nameCapitalize).ordinal
            if (getEdgeStyle(edge) != index) {
                SparseArrays.put(edgeStyles!!, edge.ordinal, index)
                invalidateSelf()
            }
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * A blank or null name clears both the image and the shader. Otherwise only the name is
     * stored, and the shader is created at draw time.
     */
    fun setBackgroundImage(image: String?) {
        if (image == null || TextUtils.isEmpty(image.trim())) {
            shader = null
            backgroundImage = null
        } else {
            backgroundImage = image
        }
        invalidateSelf()
    }

    /**
     * Called on every draw and sized to the canvas rather than the bounds; it returns null when no
     * image is set.
     */
    private fun createShader(canvas: Canvas): Shader? {
        return if (backgroundImage != null) ResourceUtils.getShader(
            backgroundImage!!,
            canvas.width,
            canvas.height
        ) else null
    }

    /**
     * Color filters are ignored.
     */
    override fun setColorFilter(cf: ColorFilter?) {
    }

    /**
     * Delegates to buildBorderPath, which may shrink borderBox in place.
     */
    fun buildClipPath(borderBox: RectF, contentClip: Path) {
        buildBorderPath(borderBox, contentClip)
    }

    /**
     * Zero sums are skipped, so they cause no division by zero and do not count toward the
     * minimum.
     */
    private fun addRatio(list: MutableList<Float>, numerator: Float, denominator: Float) {
        if (denominator == 0f) return
        list.add(numerator / denominator)
    }

    /**
     * Color 0, fully transparent, draws nothing. Otherwise the four points are joined in order
     * into one closed outline and drawn with the current paint style and antialias setting, using
     * the color exactly as given.
     */
    private fun drawQuad(
        canvas: Canvas,
        color: Int,
        x0: Float,
        y0: Float,
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        x3: Float,
        y3: Float
    ) {
        if (color == 0) return
        paint.color = color
        polyPath.reset()
        polyPath.moveTo(x0, y0)
        polyPath.lineTo(x1, y1)
        polyPath.lineTo(x2, y2)
        polyPath.lineTo(x3, y3)
        polyPath.lineTo(x0, y0)
        canvas.drawPath(polyPath, paint)
    }

    // Returns the common color when every edge with a width uses the same color, otherwise 0.
    private fun intersectColors(
        wL: Int,
        wT: Int,
        wR: Int,
        wB: Int,
        cL: Int,
        cT: Int,
        cR: Int,
        cB: Int
    ): Int {
        // The AND keeps only the bits that all participating colors share, and the OR keeps the
        // bits any of them has; the two are equal only when the colors are identical. Example: red
        // 0xFFFF0000 with green 0xFF00FF00 gives AND 0xFF000000 and OR 0xFFFFFF00, so the result
        // is 0.
        var m = unsetMask
        m = m and (if (wL > 0) cL else unsetMask)
        m = m and (if (wT > 0) cT else unsetMask)
        m = m and (if (wR > 0) cR else unsetMask)
        m = m and (if (wB > 0) cB else unsetMask)
        val any = (unsetColor
                or (if (wL <= 0) unsetColor else cL)
                or (if (wT <= 0) unsetColor else cT)
                or (if (wR <= 0) unsetColor else cR)
                or (if (wB <= 0) unsetColor else cB))
        // When no edge is at least 1 px wide, m stays all ones while any is 0, so the result is 0
        // in that case too.
        return if (m == any) m else 0
    }

    /**
     * Dotted draws circles of diameter width, one every 2 × width, so width 4 gives 4 px dots with
     * 4 px gaps. Dashed draws rectangles 2 × width long and width thick, one every 3 × width, so
     * width 4 gives 8 px dashes with 4 px gaps. ROTATE turns each stamp to follow the path. Any
     * other style clears the effect.
     */
    private fun applyDashEffect(width: Float, style: BorderLineStyle) {
        when (style) {
            BorderLineStyle.DOTTED -> {
                val dot = Path().apply {
                    addCircle(0f, 0f, width / 2, Path.Direction.CW)
                }
                paint.pathEffect = PathDashPathEffect(
                    dot,
                    width * 2f,
                    0f,
                    PathDashPathEffect.Style.ROTATE
                )
            }

            BorderLineStyle.DASHED -> {
                val len = width / 2
                val dash = Path().apply {
                    addRect(0f, -len, len * 4, len, Path.Direction.CW)
                }
                paint.pathEffect = PathDashPathEffect(
                    dash,
                    len * 6,
                    0f,
                    PathDashPathEffect.Style.ROTATE
                )
            }

            else -> {
                paint.pathEffect = null
            }
        }
    }

    /**
     * The value is accurate only after rebuildPaths has run for the current geometry.
     */
    fun isUniformCorners(): Boolean = uniformCorners

    /**
     * Any stored string, including the ALL entry, that resolves above 0 with base 100 counts here,
     * so positive plain lengths return true as well as percentages.
     */
    fun hasPercentRadius(): Boolean {
        for (s in cornerRadii.values) {
            if (parseLength(s, 100f) > 0f) return true
        }
        return false
    }

    private fun rebuildPaths() {
        if (!dirty) return
        dirty = false
        insideBorderPath.reset()
        middlePath.reset()
        outerBoundsPath.reset()
        outlinePath.reset()
        dashPath.reset()
        // All four boxes start from the current bounds, which drawContent may already have inset.
        innerBox.set(bounds)
        outerBox.set(bounds)
        outlineBox.set(bounds)
        halfInsetBox.set(bounds)
        val l = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.LEFT]
        val t = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.TOP]
        val r = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.RIGHT]
        val b = borderWidths!![io.dcloud.uniapp.dom.flexbox.FlexEdge.BOTTOM]
        // bw only holds the four widths, like border in drawRoundedBorder.
        val bw = RectF(l, t, r, b)
        innerBox.top += bw.top
        innerBox.bottom -= bw.bottom
        innerBox.left += bw.left
        innerBox.right -= bw.right
        halfInsetBox.top += bw.top * .5f
        halfInsetBox.bottom -= bw.bottom * .5f
        halfInsetBox.left += bw.left * .5f
        halfInsetBox.right -= bw.right * .5f
        val allOuter = getClipRadius(FlexStyleShorthand.CORNER.ALL)
        val tlOuter = getClipRadiusOr(FlexStyleShorthand.CORNER.BORDER_TOP_LEFT, allOuter)
        val trOuter = getClipRadiusOr(FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT, allOuter)
        val blOuter = getClipRadiusOr(FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT, allOuter)
        val brOuter = getClipRadiusOr(FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT, allOuter)
        uniformCorners = tlOuter == trOuter && blOuter == brOuter && tlOuter == blOuter
        // Each inner radius is the outer radius on that axis minus the border width on that side,
        // floored at 0. Example: a top-left radius of 10 with left 2 and top 4 gives x 8 and y 6.
        // The array order is x then y for top-left, top-right, bottom-right and bottom-left.
        val tli = max(tlOuter - bw.left, 0f)
        val tti = max(tlOuter - bw.top, 0f)
        val tri = max(trOuter - bw.right, 0f)
        val tti2 = max(trOuter - bw.top, 0f)
        val bri = max(brOuter - bw.right, 0f)
        val bri2 = max(brOuter - bw.bottom, 0f)
        val bli = max(blOuter - bw.left, 0f)
        val bli2 = max(blOuter - bw.bottom, 0f)
        insideBorderPath.addRoundRect(
            innerBox,
            floatArrayOf(tli, tti, tri, tti2, bri, bri2, bli, bli2),
            Path.Direction.CW
        )
        // innerBox grown by feather, so the background fill slightly overlaps the inner edge of
        // the border.
        val halfOuter = RectF(
            innerBox.left - feather,
            innerBox.top - feather,
            innerBox.right + feather,
            innerBox.bottom + feather
        )
        middlePath.addRoundRect(
            halfOuter,
            floatArrayOf(tli, tti, tri, tti2, bri, bri2, bli, bli2),
            Path.Direction.CW
        )
        outerBoundsPath.addRoundRect(
            outerBox,
            floatArrayOf(
                tlOuter, tlOuter, trOuter, trOuter,
                brOuter, brOuter, blOuter, blOuter
            ),
            Path.Direction.CW
        )
        // The outline radii grow by half of the ALL width slot; the widths of individual edges are
        // not consulted here.
        val half = if (borderWidths != null) borderWidths!![FlexEdge.ALL] / 2f else 0f
        val tlInner = tlOuter + half
        val trInner = trOuter + half
        val brInner = brOuter + half
        val blInner = blOuter + half
        outlinePath.addRoundRect(
            outlineBox,
            floatArrayOf(
                tlInner, tlInner, trInner, trInner,
                brInner, brInner, blInner, blInner
            ),
            Path.Direction.CW
        )
        // Stroke-centre radii equal the outer radius minus half the width, but never fall below
        // the outer radius divided by the width. Example: radius 10 with width 4 gives max(8, 2.5)
        // = 8, and radius 1 with width 4 gives max(-1, 0.25) = 0.25.
        val dtl = max(
            tlOuter - bw.left * .5f,
            if (bw.left > 0) tlOuter / bw.left else 0f
        )
        val dtt = max(
            tlOuter - bw.top * .5f,
            if (bw.top > 0) tlOuter / bw.top else 0f
        )
        val dtr = max(
            trOuter - bw.right * .5f,
            if (bw.right > 0) trOuter / bw.right else 0f
        )
        val dtt2 = max(
            trOuter - bw.top * .5f,
            if (bw.top > 0) trOuter / bw.top else 0f
        )
        val dbr = max(
            brOuter - bw.right * .5f,
            if (bw.right > 0) brOuter / bw.right else 0f
        )
        val dbr2 = max(
            brOuter - bw.bottom * .5f,
            if (bw.bottom > 0) brOuter / bw.bottom else 0f
        )
        val dbl = max(
            blOuter - bw.left * .5f,
            if (bw.left > 0) blOuter / bw.left else 0f
        )
        val dbl2 = max(
            blOuter - bw.bottom * .5f,
            if (bw.bottom > 0) blOuter / bw.bottom else 0f
        )
        dashPath.addRoundRect(
            halfInsetBox,
            floatArrayOf(dtl, dtt, dtr, dtt2, dbr, dbr2, dbl, dbl2),
            Path.Direction.CW
        )
        // Each corner point starts at the inner box corner. CornerSolver then moves it onto the
        // inner arc where that arc meets the line from the outer corner. When both radii of a
        // corner are 0 the solver divides 0 by 0 and gets NaN, so the point stays at the inner box
        // corner.
        topLeftPoint.x = innerBox.left
        topLeftPoint.y = innerBox.top
        CornerSolver.solve(innerBox.left, innerBox.top, innerBox.left + tli * 2, innerBox.top + tti * 2, outerBox.left, outerBox.top, innerBox.left, innerBox.top, topLeftPoint)
        bottomLeftPoint.x = innerBox.left
        bottomLeftPoint.y = innerBox.bottom
        CornerSolver.solve(innerBox.left, innerBox.bottom - bli2 * 2, innerBox.left + bli * 2, innerBox.bottom, outerBox.left, outerBox.bottom, innerBox.left, innerBox.bottom, bottomLeftPoint)
        topRightPoint.x = innerBox.right
        topRightPoint.y = innerBox.top
        CornerSolver.solve(innerBox.right - tri * 2, innerBox.top, innerBox.right, innerBox.top + tti2 * 2, outerBox.right, outerBox.top, innerBox.right, innerBox.top, topRightPoint)
        bottomRightPoint.x = innerBox.right
        bottomRightPoint.y = innerBox.bottom
        CornerSolver.solve(innerBox.right - bri * 2, innerBox.bottom - bri2 * 2, innerBox.right, innerBox.bottom, outerBox.right, outerBox.bottom, innerBox.right, innerBox.bottom, bottomRightPoint)
    }

    /**
     * Returns 0 when clipRadii is absent.
     */
    private fun getClipRadius(corner: FlexStyleShorthand.CORNER): Float {
        return if (clipRadii != null) clipRadii!![corner] else 0f
    }

    private fun getClipRadiusOr(
        corner: FlexStyleShorthand.CORNER,
        fallback: Float
    ): Float {
        if (clipRadii != null) {
            return clipRadii!![corner]
        }
        return fallback
    }

    override fun getAlpha(): Int {
        return alpha
    }

    /**
     * Any background image reports OPAQUE, even before its shader exists. Otherwise the opacity
     * follows the alpha-multiplied background color.
     */
    override fun getOpacity(): Int {
        if (shader != null || backgroundImage != null) {
            return PixelFormat.OPAQUE
        }
        return ViewUtils.getOpacityFromColor(ViewUtils.multiplyColorAlpha(backgroundColor, alpha))
    }

    /**
     * Holds the ellipse and line intersection used for the border quad corners; it keeps no state.
     */
    private class CornerSolver {
        companion object {
            // Intersects the ellipse inscribed in (x0, y0)-(x1, y1) with the line through (x2, y2) and (x3, y3);
            // the point is left unchanged when no intersection is found.
            fun solve(
                x0: Float,
                y0: Float,
                x1: Float,
                y1: Float,
                x2: Float,
                y2: Float,
                x3: Float,
                y3: Float,
                atomicPointF: PointF
            ) {
                val two = 2f
                val centerX = (x0 + x1) / two
                val centerY = (y0 + y1) / two
                // dx and dy place (x2, y2) relative to the ellipse centre. The line through it and
                // (x3, y3) becomes y = slope·x + intercept in centred coordinates.
                val dx = x2 - centerX
                val dy = y2 - centerY
                val radiusX = abs(x1 - x0) / two
                val radiusY = abs(y1 - y0) / two
                val slope = (y3 - centerY - dy) / (x3 - centerX - dx)
                val intercept = dy - dx * slope
                val radiusYSq = radiusY * radiusY
                val radiusXSq = radiusX * radiusX
                // Substituting the line into x²/a² + y²/b² = 1 gives (a²·slope² + b²)x² +
                // 2a²·intercept·slope·x + a²(intercept² − b²) = 0. quadA and quadB are its first
                // two coefficients.
                val quadA = radiusXSq * slope * slope + radiusYSq
                val quadB = two * radiusX * radiusX * intercept * slope
                val twoA = two * quadA
                // Takes the minus branch of the quadratic formula, which is the root with the
                // smaller x. A negative discriminant makes sqrt return NaN.
                val root = -quadB / twoA - Math.sqrt(
                    -(radiusXSq * (intercept * intercept - radiusYSq)) / quadA +
                            Math.pow((quadB / twoA).toDouble(), 2.0)
                )
                // Shifts the root back to canvas coordinates.
                val resultX = root + centerX
                val resultY = slope * root + intercept + centerY
                if (!resultX.isNaN() && !resultY.isNaN()) {
                    atomicPointF.x = resultX.toFloat()
                    atomicPointF.y = resultY.toFloat()
                }
            }
        }
    }

    /**
     * STYLES lets the ordinals stored in edgeStyles index straight back into BorderLineStyle, and
     * DEFAULT_STYLE seeds the ALL entry.
     */
    companion object {
        private val DEFAULT_STYLE = BorderLineStyle.SOLID
        private val STYLES = BorderLineStyle.values()
    }
}
