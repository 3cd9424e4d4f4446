// Stand-in for the framework's DOM task interface (io.dcloud.uniapp.interfaces.IDomTask).
package io.dcloud.uniapp.interfaces

interface IDomTask {
    fun exec()
}
