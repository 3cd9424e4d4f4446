// Stand-in for the framework's element animation interface (io.dcloud.uniapp.runtime.UniAnimation).
package io.dcloud.uniapp.runtime

interface UniAnimation {
    var id: String
    var playState: String
    var oncancel: ((UniAnimationPlaybackEvent) -> Unit)?
    var onfinish: ((UniAnimationPlaybackEvent) -> Unit)?
    fun cancel()
    fun finish()
    fun pause()
    fun play()
}
