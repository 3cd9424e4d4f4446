package uni.UNITEST2

import io.dcloud.uniapp.appframe.AppConfig

// A test app with a configuration but no entry file
class UniAppConfig : AppConfig() {
    override var appid = "__UNI__TEST2"
    override var singleThread = true
}
