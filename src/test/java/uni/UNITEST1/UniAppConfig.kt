package uni.UNITEST1

import io.dcloud.uniapp.appframe.AppConfig

// A test app's configuration, found by the engine from its app id
class UniAppConfig : AppConfig() {
    override var name = "Engine test app"
    override var appid = "__UNI__TEST1"
    override var singleThread = true
}
