// Stand-in for the framework's sticky header container (io.dcloud.uniapp.ui.view.sticky.UniStickyProxyView).
package io.dcloud.uniapp.ui.view.sticky

import android.content.Context
import android.widget.FrameLayout

open class UniStickyProxyView(context: Context) : FrameLayout(context)
