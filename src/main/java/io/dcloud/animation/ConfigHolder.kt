/*
 * Exposes a feature switch whose companion getter always returns false.
 */
package io.dcloud.animation

abstract class ConfigHolder {
	companion object {
		val isEnabled: Boolean
			get() = false
	}

}
