/*
 * Tracks containers as a stack of ids. Register pushes the next id from an ever-rising counter,
 * unregister removes an id wherever it sits, and isTop checks the newest remaining id.
 */
package uts.sdk.modules.DCloudUniPageContainer

import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals

class PageContainerManager {
		private var stack = UTSArray<Number>()
		private var idCounter: Number = 0

		fun register(): Number {
				idCounter++
				stack.push(idCounter)
				return idCounter
		}

		fun unregister(id: Number) {
				val index = stack.indexOf(id)
				// An unknown or already-removed id gives -1 and does nothing.
				if (index > -1) {
						stack.splice(index, 1)
				}
		}

		fun isTop(id: Number): Boolean {
				if (stack.length > 0) {
						return numberEquals(stack[stack.length - 1], id)
				}
				return false
		}
}
