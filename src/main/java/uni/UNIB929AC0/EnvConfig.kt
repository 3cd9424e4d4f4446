/*
 * Holds a single request base URL, assigned once through the constructor.
 */
package uni.UNIB929AC0

open class EnvConfig {
    open lateinit var requestBaseUrl: String
    constructor(requestBaseUrl: String) {
        this.requestBaseUrl = requestBaseUrl
    }
}
