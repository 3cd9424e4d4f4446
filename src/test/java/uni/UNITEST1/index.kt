package uni.UNITEST1

import io.dcloud.uniapp.runtime.UniNativeApp

// The test app's entry: remembers the app it was started with
var startedWith: UniNativeApp? = null

fun main(app: UniNativeApp) {
    startedWith = app
}
