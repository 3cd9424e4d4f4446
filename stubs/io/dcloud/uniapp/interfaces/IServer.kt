// Stand-in for the framework's debug server interface (io.dcloud.uniapp.interfaces.IServer).
package io.dcloud.uniapp.interfaces

interface IServer {
    fun start()
}
