// Stand-in for the framework's element creation data (io.dcloud.uniapp.interfaces.INodeData).
package io.dcloud.uniapp.interfaces

interface INodeData {
    val id: String
    val nodeName: String
}
