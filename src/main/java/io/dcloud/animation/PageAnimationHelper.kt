/*
 * Builds Android view animations for switching between two page frames, chosen by a name string in
 * an option map and a direction code of 1 or 2. startPageAnimation is the entry point: it asks
 * createPopAnimation for the linked animation of the other page and createTypedAnimation for the
 * current page, starts both, and routes only the current page's events to the caller's listener.
 * The "custom" name leads through createRelatedAnimation or createCurrentAnimation into
 * createCombinedAnimation. That method reads nested maps under animationExtras.customAnimation and
 * builds rotate, scale, alpha and translate parts, sizing them with parseDimension.
 * getEnterAnimRes and getExitAnimRes map the same names to animation resource ids and return 0
 * when nothing matches; the object keeps no state between calls.
 */
package io.dcloud.animation

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import io.dcloud.uniapp.R
import io.dcloud.uniapp.appframe.ui.PageFrameView
import io.dcloud.uniapp.util.UniUtil

/**
 * 页面动画辅助类，用于创建和管理页面的进入/退出动画。
 * 
 * 该类提供了方法来创建各种类型的页面动画，包括平移、缩放、淡入淡出、
 * 弹出等效果，并管理动画的开始、结束和清理过程。
 */
object PageAnimationHelper {

    /**
     * 启动页面动画。
     * 
     * 该方法同时启动当前页面的动画和目标页面的动画，实现页面切换效果。
     *
     * @param type 动画类型：1表示进入动画，2表示退出动画
     * @param curFrameView 当前页面视图
     * @param destFrameView 目标页面视图，可为null
     * @param animatorOption 动画选项参数映射
     * @param duration 动画持续时间（毫秒）
     * @param listener 动画监听器
     */
    fun startPageAnimation(type: Int, curFrameView: PageFrameView, destFrameView: PageFrameView?, animatorOption: Map<String, Any?>, duration: Long, listener: PageFrameView.PageAnimationListener) {
        // 创建目标页面动画
        destFrameView?.let { view ->
            createPopAnimation(view, type, animatorOption)?.let { animation ->
                animation.duration = duration
                // fillAfter holds the other page at its end offset after the last frame, and the
                // ViewClearListener set on the next line then calls clearAnimation in
                // onAnimationEnd. The held position therefore lasts only until that callback runs.
                animation.fillAfter = true  // 动画结束后保留在结束位置
                animation.setAnimationListener(ViewClearListener(view))
                view.startAnimation(animation)
            }
        }
        // 创建当前页面动画
        createTypedAnimation(curFrameView, type, animatorOption)?.let { animation ->
            animation.duration = duration
            // Only the current page's animation reports to the caller's listener. The other page's
            // end is never forwarded, so the caller's end callback follows the current page's
            // timing alone, even when both pages animate.
            animation.setAnimationListener(ListenerForwarder(listener))
            curFrameView.startAnimation(animation)
        } ?: run {
            // 如果动画为空，直接触发动画开始和结束事件
            listener.onAnimationStart(null)
            listener.onAnimationEnd(null)
        }
    }

    /**
     * 创建目标页面的联动动画。
     * 
     * 根据动画类型创建相应的动画效果。
     *
     * @param view 目标页面视图
     * @param animationType 动画类型：1表示进入动画，2表示退出动画
     * @param animatorOption 动画选项参数映射
     * @return 创建的动画集合，如果无需动画则返回null
     */
    fun createPopAnimation(view: PageFrameView, animationType: Int, animatorOption: Map<String, Any?>): AnimationSet? {
        // If the name is missing or is not one handled below, no branch matches and the method
        // falls through to return null.
        val animation = UniUtil.getString(animatorOption["animationType"])

        // For type 1 the other page slides left by a quarter of its width, using integer division.
        // For example, a width of 1082 gives 1082 / 4 = 270, so the page moves from x 0 to -270
        // px.
        if (animationType == 1) {
            if ("pop-in" == animation) {
                return AnimationSet(false).apply {
                    addAnimation(TranslateAnimation(0f, -(view.width / 4).toFloat(), 0f, 0f))
                }
            } else if ("custom" == animation) {
                return createRelatedAnimation(view, animatorOption)
            }
        } else if (animationType == 2) {
            // For type 2 the other page moves back from -width/4 to 0 with deceleration, which
            // undoes the type 1 shift; both pop-in and pop-out produce this.
            when (animation) {
                "pop-in", "pop-out" -> {
                    return AnimationSet(false).apply {
                        addAnimation(TranslateAnimation(-(view.width / 4).toFloat(), 0f, 0f, 0f))
                        interpolator = DecelerateInterpolator()
                    }
                }
                "custom" -> {
                    return createRelatedAnimation(view, animatorOption)
                }
            }
        }
        // A null result makes startPageAnimation leave the other page untouched.
        return null
    }

    /**
     * 从动画选项中提取并创建相关动画。
     * 
     * 该方法解析自定义动画配置中的"related"部分，创建关联的动画效果。
     *
     * @param view 目标视图
     * @param animatorOption 包含动画配置的选项映射
     * @return 创建的关联动画集合，如果无法创建则返回null
     */
    fun createRelatedAnimation(view: PageFrameView, animatorOption: Map<String, Any?>): AnimationSet? {
        // 从animationExtras中提取customAnimation配置
        UniUtil.getMap(animatorOption["animationExtras"])?.let { extras ->
            if (extras.containsKey("customAnimation")) {
                // Each level of the path animationExtras, customAnimation, related must be present
                // and yield a map from getMap; a break at any level returns null.
                UniUtil.getMap(extras["customAnimation"])?.let { customAnimation ->
                    if (customAnimation.containsKey("related")) {
                        // The "related" entry animates the other page, while
                        // createCurrentAnimation reads the sibling "current" entry for the page
                        // being switched.
                        UniUtil.getMap(customAnimation["related"])?.let { relatedMap ->
                            return createCombinedAnimation(view, relatedMap)
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * 从属性映射创建带宽度和高度的平移动画。
     *
     * @param map 包含平移动画参数的映射
     * @param w 参考宽度
     * @param h 参考高度
     * @return 创建的平移动画
     */
    fun createTranslateAnimation(map: Map<String, Any?>, w: Int, h: Int): TranslateAnimation {
        // Every delta defaults to 0, so an omitted key means no movement at that end along that
        // axis.
        var fromX = 0f
        var toX = 0f
        var fromY = 0f
        var toY = 0f

        // Unknown keys are ignored. A recognised key whose value gives null from getString throws
        // a NullPointerException through !!. X deltas are sized against w and Y deltas against h,
        // so "50%" with w = 1080 gives 540.
        for ((key, value) in map) {
            when (key) {
                "fromXDelta" -> fromX = parseDimension(UniUtil.getString(value)!!, w)
                "toXDelta"   -> toX   = parseDimension(UniUtil.getString(value)!!, w)
                "fromYDelta" -> fromY = parseDimension(UniUtil.getString(value)!!, h)
                "toYDelta"   -> toY   = parseDimension(UniUtil.getString(value)!!, h)
            }
        }
        // The four-float constructor treats all values as absolute pixel offsets from the view's
        // own position.
        return TranslateAnimation(fromX, toX, fromY, toY)
    }

    /**
     * 创建当前页面的自定义动画。
     * 
     * 该方法解析自定义动画配置中的"current"部分，创建当前页面的动画效果。
     *
     * @param view 当前页面视图
     * @param animatorOption 包含动画配置的选项映射
     * @return 创建的当前页面动画集合，如果无法创建则返回null
     */
    fun createCurrentAnimation(view: PageFrameView, animatorOption: Map<String, Any?>): AnimationSet? {
        // 从animationExtras中提取customAnimation配置
        UniUtil.getMap(animatorOption["animationExtras"])?.let { extras ->
            if (extras.containsKey("customAnimation")) {
                UniUtil.getMap(extras["customAnimation"])?.let { customAnimation ->
                    if (customAnimation.containsKey("current")) {
                        UniUtil.getMap(customAnimation["current"])?.let { currentMap ->
                            return createCombinedAnimation(view, currentMap)
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * 根据指定的动画类型创建对应的动画效果。
     * 
     * 支持多种预定义的动画类型，如滑动、缩放、淡入淡出等。
     *
     * @param view 目标视图
     * @param animationType 动画类型：1表示进入动画，2表示退出动画
     * @param animatorOption 包含动画类型的选项映射
     * @return 创建的动画集合，如果类型不匹配则返回null
     */
    fun createTypedAnimation(view: PageFrameView, animationType: Int, animatorOption: Map<String, Any?>): AnimationSet? {
        val animation = UniUtil.getString(animatorOption["animationType"])

        // Type 1 animates the current page in from a full width or height away. For example,
        // slide-in-right with width 1080 moves x from 1080 to 0, and slide-in-top with height 1920
        // moves y from -1920 to 0.
        if (animationType == 1) {
            when (animation) {
                "slide-in-right" -> return AnimationSet(false).apply {
                    addAnimation(TranslateAnimation(
                        view.width.toFloat(), 0f,
                        0f, 0f
                    ).apply { this.interpolator = DecelerateInterpolator() })
                }
                "slide-in-bottom" -> return AnimationSet(false).apply {
                    addAnimation(TranslateAnimation(
                        0f, 0f,
                        view.height.toFloat(), 0f
                    ).apply { this.interpolator = DecelerateInterpolator() })
                }
                "fade-in" -> return AnimationSet(false).apply {
                    addAnimation(AlphaAnimation(0f, 1f))
                }
                "zoom-out" -> return AnimationSet(false).apply {
                    // Scales both axes from 0 to 1 around the view's centre, because the pivots
                    // are 0.5 relative to the view itself.
                    addAnimation(ScaleAnimation(
                        0f, 1f,
                        0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    ))
                }
                "slide-in-top" -> return AnimationSet(false).apply {
                    addAnimation(TranslateAnimation(
                        0f, 0f,
                        -view.height.toFloat(), 0f
                    ).apply { this.interpolator = DecelerateInterpolator() })
                }
                "slide-in-left" -> return AnimationSet(false).apply {
                    addAnimation(TranslateAnimation(
                        -view.width.toFloat(), 0f,
                        0f, 0f
                    ).apply { this.interpolator = DecelerateInterpolator() })
                }
                "pop-in" -> return AnimationSet(false).apply {
                    // pop-in builds the same slide from the right as slide-in-right. Only its
                    // linked animation in createPopAnimation differs.
                    addAnimation(TranslateAnimation(
                        view.width.toFloat(), 0f,
                        0f, 0f
                    ).apply { this.interpolator = DecelerateInterpolator() })
                }
                "zoom-fade-out" -> return AnimationSet(false).apply {
                    // zoom-fade-out combines a centre scale from 0 to 1 with a fade from 0 to 1 in
                    // one set, so both run together over the same duration.
                    addAnimation(ScaleAnimation(
                        0f, 1f,
                        0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    ))
                    addAnimation(AlphaAnimation(0f, 1f))
                }
                "custom" -> return createCurrentAnimation(view, animatorOption)
            }
        } else if (animationType == 2) {
            // Type 2 accepts each entry name as well as its exit name and plays the reverse
            // movement. The same name can therefore drive both opening and closing, moving from
            // rest to the matching off-screen edge.
            when (animation) {
                "slide-out-right", "slide-in-right" -> return AnimationSet(false).apply {
                    addAnimation(TranslateAnimation(
                        0f, view.width.toFloat(),
                        0f, 0f
                    ).apply { this.interpolator = DecelerateInterpolator() })
                }
                "slide-out-bottom", "slide-in-bottom" -> return AnimationSet(false).apply {
                    addAnimation(TranslateAnimation(
                        0f, 0f,
                        0f, view.height.toFloat()
                    ).apply { this.interpolator = DecelerateInterpolator() })
                }
                "fade-out", "fade-in" -> return AnimationSet(false).apply {
                    addAnimation(AlphaAnimation(1f, 0f))
                }
                "zoom-in", "zoom-out" -> return AnimationSet(false).apply {
                    addAnimation(ScaleAnimation(
                        1f, 0f,
                        1f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    ))
                }
                "slide-out-left", "slide-in-left" -> return AnimationSet(false).apply {
                    addAnimation(TranslateAnimation(
                        0f, -view.width.toFloat(),
                        0f, 0f
                    ).apply { this.interpolator = DecelerateInterpolator() })
                }
                "slide-out-top", "slide-in-top" -> return AnimationSet(false).apply {
                    addAnimation(TranslateAnimation(
                        0f, 0f,
                        0f, -view.height.toFloat()
                    ).apply { this.interpolator = DecelerateInterpolator() })
                }
                "pop-out", "pop-in" -> return AnimationSet(false).apply {
                    // Unlike the slide cases, no interpolator is set here. The page moves from 0
                    // to the full width to the right.
                    addAnimation(TranslateAnimation(
                        0f, view.width.toFloat(),
                        0f, 0f
                    ))
                }
                "zoom-fade-in", "zoom-fade-out" -> return AnimationSet(false).apply {
                    // This exit shrinks only to 0.8 while fading to 0, whereas zoom-in and
                    // zoom-out shrink fully to 0.
                    addAnimation(ScaleAnimation(
                        1f, 0.8f,
                        1f, 0.8f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    ))
                    addAnimation(AlphaAnimation(1f, 0f))
                }
                "custom" -> return createCurrentAnimation(view, animatorOption)
            }
        }
        // A null result makes startPageAnimation fire the listener's start and end immediately.
        return null
    }

    /**
     * 从关键字名称映射创建组合动画集合。
     * 
     * 根据配置中的 rotate、scale、alpha、translate 项创建对应的动画。
     *
     * @param view 目标视图
     * @param animatorOption 包含关键字名称映射的选项映射
     * @return 组合动画集合，如果无法创建则返回null
     */
    fun createCombinedAnimation(view: PageFrameView, animatorOption: Map<String, Any?>?): AnimationSet? {
        // A null map returns null without building anything.
        if (animatorOption != null) {
            // false keeps each child's own interpolator instead of imposing one from the set.
            val animSet = AnimationSet(false)
            // Children are added in the map's key order. Map keys are unique, so each of the four
            // kinds can appear at most once. Entries whose value is not a map, and unknown keys,
            // are skipped.
            for (animationType in animatorOption.keys) {
                val itemMap = UniUtil.getMap(animatorOption[animationType]) ?: continue
                when (animationType) {
                    "rotate" -> {
                        animSet.addAnimation(createRotateAnimation(itemMap, view.width, view.height))
                    }
                    "scale" -> {
                        animSet.addAnimation(createScaleAnimation(itemMap, view.width, view.height))
                    }
                    "alpha" -> {
                        animSet.addAnimation(createAlphaAnimation(itemMap))
                    }
                    "translate" -> {
                        animSet.addAnimation(createTranslateAnimation(itemMap, view.width, view.height))
                    }
                }
            }
            // A set with no recognised children returns null rather than an empty set, so callers
            // treat it as no animation.
            if (animSet.animations.size > 0) {
                return animSet
            }
        }

        return null
    }

    /**
     * 从属性映射创建带宽度和高度的缩放动画。
     *
     * @param map 包含缩放动画参数的映射
     * @param w 参考宽度
     * @param h 参考高度
     * @return 创建的缩放动画
     */
    fun createScaleAnimation(map: Map<String, Any?>, w: Int, h: Int): ScaleAnimation {
        // Scale factors default to 0, so omitting toX or toY collapses that axis at the end.
        // Pivots default to the top-left corner.
        var fromX = 0f
        var toX = 0f
        var fromY = 0f
        var toY = 0f
        var pivotX = 0f
        var pivotY = 0f

        for ((key, value) in map) {
            when (key) {
                "fromX" -> fromX = UniUtil.fastGetFloat(UniUtil.getString(value)!!)
                "fromY" -> fromY = UniUtil.fastGetFloat(UniUtil.getString(value)!!)
                "toX" -> toX = UniUtil.fastGetFloat(UniUtil.getString(value)!!)
                "toY" -> toY = UniUtil.fastGetFloat(UniUtil.getString(value)!!)
                "pivotX" -> pivotX = parseDimension(UniUtil.getString(value)!!, w)
                "pivotY" -> pivotY = parseDimension(UniUtil.getString(value)!!, h)
            }
        }
        // The six-float constructor reads the pivots as absolute pixels. For example, {fromX "1",
        // toX "0.5", pivotX "50%"} with w = 1080 scales from 1 to 0.5 about x = 540, while fromY
        // and toY stay at 0 unless given.
        return ScaleAnimation(fromX, toX, fromY, toY, pivotX, pivotY)
    }

    /**
     * 获取默认的退出动画资源ID。
     * 
     * 根据动画类型返回对应的资源ID，用于退出动画场景。
     *
     * @param type 动画类型：1表示进入动画，2表示退出动画
     * @param animationType 动画名称
     * @return 动画资源ID，未找到匹配项时返回0
     */
    fun getExitAnimRes(type: Int, animationType: String): Int {
        // For type 1, most names share one resource per family (slide, fade, zoom). pop-in has a
        // resource of its own.
        if (type == 1) {
            when (animationType) {
                "slide-in-right" -> return R.anim.uni_app_x_slide_static
                "slide-in-bottom" -> return R.anim.uni_app_x_slide_static
                "fade-in" -> return R.anim.uni_app_x_fade_static
                "zoom-fade-out" -> return R.anim.uni_app_x_zoom_static
                "pop-in" -> return R.anim.uni_app_x_pop_in_exit
                "slide-in-left" -> return R.anim.uni_app_x_slide_static
                "zoom-out" -> return R.anim.uni_app_x_zoom_static
                "slide-in-top" -> return R.anim.uni_app_x_slide_static
            }
        } else if (type == 2) {
            // For type 2, each entry name returns the same resource as its reverse exit name. For
            // example, slide-in-right and slide-out-right both give uni_app_x_slide_out_right, and
            // pop-in and pop-out both give uni_app_x_pop_out_return.
            when (animationType) {
                "slide-out-right" -> return R.anim.uni_app_x_slide_out_right
                "slide-out-bottom" -> return R.anim.uni_app_x_slide_out_bottom
                "fade-out" -> return R.anim.uni_app_x_fade_out
                "zoom-in" -> return R.anim.uni_app_x_zoom_in
                "slide-out-left" -> return R.anim.uni_app_x_slide_out_left
                "slide-out-top" -> return R.anim.uni_app_x_slide_out_top
                "pop-out" -> return R.anim.uni_app_x_pop_out_return
                "zoom-fade-in" -> return R.anim.uni_app_x_zoom_fade_in

                "slide-in-right" -> return R.anim.uni_app_x_slide_out_right
                "slide-in-bottom" -> return R.anim.uni_app_x_slide_out_bottom
                "fade-in" -> return R.anim.uni_app_x_fade_out
                "zoom-out" -> return R.anim.uni_app_x_zoom_in
                "slide-in-left" -> return R.anim.uni_app_x_slide_out_left
                "slide-in-top" -> return R.anim.uni_app_x_slide_out_top
                "pop-in" -> return R.anim.uni_app_x_pop_out_return
                "zoom-fade-out" -> return R.anim.uni_app_x_zoom_fade_in
            }
        }
        // 0 is returned for unknown names and for any type other than 1 or 2.
        return 0
    }

    /**
     * 从属性映射创建带宽度和高度的旋转动画。
     *
     * @param map 包含旋转动画参数的映射
     * @param w 参考宽度
     * @param h 参考高度
     * @return 创建的旋转动画
     */
    fun createRotateAnimation(map: Map<String, Any?>, w: Int, h: Int): RotateAnimation {
        // Angles and pivots default to 0, so a map with no pivot rotates about the top-left
        // corner.
        var fromDegrees = 0f
        var toDegrees = 0f
        var pivotX = 0f
        var pivotY = 0f

        for ((key, value) in map) {
            when (key) {
                "fromDegrees" -> fromDegrees = UniUtil.fastGetFloat(UniUtil.getString(value)!!)
                "toDegrees" -> toDegrees = UniUtil.fastGetFloat(UniUtil.getString(value)!!)
                "pivotX" -> pivotX = parseDimension(UniUtil.getString(value)!!, w)
                "pivotY" -> pivotY = parseDimension(UniUtil.getString(value)!!, h)
            }
        }
        // The pivot values are absolute pixels produced by parseDimension. For example, pivotX
        // "50%" with w = 1080 rotates about x = 540.
        return RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY)
    }

    /**
     * 从属性映射创建透明度动画。
     *
     * @param map 包含透明度动画参数的映射
     * @return 创建的透明度动画
     */
    fun createAlphaAnimation(map: Map<String, Any?>): AlphaAnimation {
        // Both ends default to 1, fully opaque, so a map with only toAlpha "0" fades from 1 to 0.
        // An empty map yields an animation that changes nothing.
        var fromAlpha = 1f
        var toAlpha = 1f

        // Alpha values are read as plain floats and not passed through parseDimension, so "%" or
        // "px" suffixes are not handled here.
        for ((key, value) in map) {
            when (key) {
                "fromAlpha" -> fromAlpha = UniUtil.fastGetFloat(UniUtil.getString(value)!!)
                "toAlpha" -> toAlpha = UniUtil.fastGetFloat(UniUtil.getString(value)!!)
            }
        }
        return AlphaAnimation(fromAlpha, toAlpha)
    }

    /**
     * 将尺寸字符串解析为像素值，支持百分比、px 单位和纯数值。
     * 
     * 支持的格式：
     * - 百分比："50%"
     * - 带 px 单位："100px"
     * - 纯数值："10"
     *
     * @param dimension 尺寸字符串
     * @param parent 父容器尺寸（百分比计算的基础）
     * @return 解析后的像素值
     */
    fun parseDimension(dimension: String, parent: Int): Float {
        var result: Float
        // The percent form is checked before px. Only the text before the last '%' is used, so
        // "50%" gives "50" and anything after the sign is dropped.
        var index = dimension.lastIndexOf('%'.code.toChar())
        if (index != -1) {
            // 处理百分比格式
            val percentStr = dimension.substring(0, index)
            // For example, "50%" with parent 200 gives 50 / 100 * 200 = 100.
            result = parsePercent(percentStr, parent, 1)
        } else {
            // Text before the last "px" is kept. The px branch and the plain branch make the same
            // calls, so "100px" and "100" yield the same pixel value.
            index = dimension.lastIndexOf("px")
            if (index != -1) {
                // 处理带 px 单位的格式
                val pxStr = dimension.substring(0, index)
                result = UniUtil.value2px(UniUtil.fastGetFloat(pxStr, 1))
            } else {
                // 处理纯数值格式
                result = UniUtil.value2px(UniUtil.fastGetFloat(dimension, 1))
            }
        }
        return result
    }

    /**
     * 将百分比数值字符串转换为指定基数的具体值。
     * 
     * 例如："50" 在基数为200时返回100.0
     *
     * @param percent 百分比字符串，不包含百分号
     * @param base 基数值，用于计算百分比的基础
     * @param scale 解析浮点数时传给 fastGetFloat 的参数
     * @return 计算后的浮点值
     */
    fun parsePercent(percent: String, base: Int, scale: Int): Float {
        // The value is divided by 100 before being multiplied by base. For example, "25" with base
        // 1080 gives 0.25 * 1080 = 270.
        return (UniUtil.fastGetFloat(percent, scale) / 100 * base).toFloat()
    }

    /**
     * 获取默认的进入动画资源ID。
     * 
     * 根据动画类型返回对应的资源ID，用于进入动画场景。
     *
     * @param type 动画类型：1表示进入动画，2表示退出动画
     * @param animationType 动画名称
     * @return 动画资源ID，未找到匹配项时返回0
     */
    fun getEnterAnimRes(type: Int, animationType: String): Int {
        // For type 1, each entry name maps to its own entering resource, such as slide-in-right to
        // uni_app_x_slide_in_right.
        if (type == 1) {
            when (animationType) {
                "slide-in-right" -> return R.anim.uni_app_x_slide_in_right
                "slide-in-bottom" -> return R.anim.uni_app_x_slide_in_bottom
                "fade-in" -> return R.anim.uni_app_x_fade_in
                "zoom-fade-out" -> return R.anim.uni_app_x_zoom_fade_out
                "zoom-out" -> return R.anim.uni_app_x_zoom_out
                "slide-in-top" -> return R.anim.uni_app_x_slide_in_top
                "slide-in-left" -> return R.anim.uni_app_x_slide_in_left
                "pop-in" -> return R.anim.uni_app_x_pop_in_enter
            }
        } else if (type == 2) {
            // For type 2, both entry and exit names are accepted. pop-in and pop-out give
            // uni_app_x_pop_out_reenter, and every other name gives the static resource of its
            // family.
            when (animationType) {
                "slide-in-right" -> return R.anim.uni_app_x_slide_static
                "slide-in-bottom" -> return R.anim.uni_app_x_slide_static
                "fade-in" -> return R.anim.uni_app_x_fade_static
                "zoom-out" -> return R.anim.uni_app_x_zoom_static
                "zoom-fade-out" -> return R.anim.uni_app_x_zoom_static
                "slide-in-top" -> return R.anim.uni_app_x_slide_static
                "slide-in-left" -> return R.anim.uni_app_x_slide_static
                "pop-in" -> return R.anim.uni_app_x_pop_out_reenter

                "slide-out-right" -> return R.anim.uni_app_x_slide_static
                "slide-out-bottom" -> return R.anim.uni_app_x_slide_static
                "fade-out" -> return R.anim.uni_app_x_fade_static
                "zoom-in" -> return R.anim.uni_app_x_zoom_static
                "slide-out-left" -> return R.anim.uni_app_x_slide_static
                "slide-out-top" -> return R.anim.uni_app_x_slide_static
                "pop-out" -> return R.anim.uni_app_x_pop_out_reenter
                "zoom-fade-in" -> return R.anim.uni_app_x_zoom_static
            }
        }
        // 0 is returned for unknown names and for any type other than 1 or 2.
        return 0
    }

    /**
     * 转发动画事件的监听器。
     * 
     * 该类将动画事件转发给另一个监听器，用于内部事件传递。
     */
    private class ListenerForwarder(private val listener: PageFrameView.PageAnimationListener) : Animation.AnimationListener {
        /**
         * Passes the real, non-null Animation through, unlike the direct calls in
         * startPageAnimation, which pass null.
         */
        override fun onAnimationStart(animation: Animation) {
            listener.onAnimationStart(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            listener.onAnimationEnd(animation)
        }

        /**
         * None of the animations built here sets a repeat count, and the default is no repeat.
         */
        override fun onAnimationRepeat(animation: Animation) {
            // 重复事件无需处理
        }
    }

    /**
     * 动画结束时清除视图动画的监听器。
     * 
     * 在视图动画完成后，该监听器会清除视图的动画。
     */
    private class ViewClearListener(private val view: PageFrameView) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            // Removes the animation started with fillAfter, so the other page drops its held
            // offset once its own animation ends.
            view.clearAnimation()
        }

        override fun onAnimationRepeat(animation: Animation) {
            // 重复事件无需处理
        }
    }
}
