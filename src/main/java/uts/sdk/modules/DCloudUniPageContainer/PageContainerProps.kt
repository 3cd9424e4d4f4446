/*
 * Declares the settable options of a page container, such as position, overlay and duration.
 */
package uts.sdk.modules.DCloudUniPageContainer

interface PageContainerProps {
	var round: Boolean

	var position: String

	var closeOnSlideDown: Boolean

	var duration: Number

	var overlay: Boolean

	var overlayStyle: String

	var show: Boolean

	var zIndex: Number

	var customStyle: String
}
