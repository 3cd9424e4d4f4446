// Stand-in for the framework's page finish task interface (io.dcloud.uniapp.interfaces.IFinishTask).
package io.dcloud.uniapp.interfaces

interface IFinishTask {
    fun exec()
}
