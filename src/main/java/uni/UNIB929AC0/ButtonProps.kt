/*
 * Declares the property contract for a button. Most settings are nullable String values, the
 * on/off switches are non-null Boolean, the two hover timings are nullable Number, and
 * loadingProps is an untyped UTSJSONObject.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject

interface ButtonProps {
    var appParameter: String?
    var ariaLabel: String?
    var block: Boolean
    var color: String?
    var content: String?
    var disabled: Boolean
    var fontSize: String?
    var formType: String?
    var gap: String?
    var ghost: Boolean
    var hoverClass: String?
    var hoverStartTime: Number?
    var hoverStayTime: Number?
    var hoverStopPropagation: Boolean
    var icon: String?
    var iconSize: String?
    var lId: String?
    var lStyle: String?
    var lang: String?
    var loading: Boolean
    /**
     * No keys are declared for this object here, so its contents are not type-checked.
     */
    var loadingProps: UTSJSONObject?
    var openType: String?
    var radius: String?
    var sendMessageImg: String?
    var sendMessagePath: String?
    var sendMessageTitle: String?
    var sessionFrom: String?
    var shape: String?
    var showMessageCard: Boolean
    var size: String?
    var suffix: String?
    var textColor: String?
    var type: String?
    var variant: String?
}
