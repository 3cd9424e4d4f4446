/*
 * Mutable property contract: seven nullable strings plus two non-null Boolean flags, vertical and
 * animated.
 */
package uni.UNIB929AC0

interface LoadingProps {
    var text: String?
    var type: String?
    var mode: String?
    var color: String?
    var size: String?
    var textSize: String?
    var textColor: String?
    var vertical: Boolean
    var animated: Boolean
}
