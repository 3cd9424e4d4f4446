// Stand-in for the framework's DOM manager interface (io.dcloud.uniapp.interfaces.IDomManager).
package io.dcloud.uniapp.interfaces

interface IDomManager {
    fun onDestroy()
}
