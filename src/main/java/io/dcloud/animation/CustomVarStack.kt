/*
 * Tracks custom variable maps and dirty-name lists pushed from nodes, with the newest kept at
 * index 0. pushVars and popVars must be called in pairs on the same node. Pop removes an entry
 * only when that node's collection is non-empty, mirroring push, so unpaired calls would remove
 * another node's entry.
 */
package io.dcloud.animation

import io.dcloud.uniapp.runtime.UniElementImpl

class CustomVarStack() {
    var level:Int = 0
    val varMaps = mutableListOf<Map<String, Any?>>()
    var dirtyNames: MutableList<MutableList<String>> = mutableListOf()
        private set

    fun pushVars(node: UniElementImpl) {
        if (!node.customVarDefinedMap.isEmpty()) {
            if(!this.varMaps.isEmpty()){
                this.varMaps.add(0,node.customVarDefinedMap)
            }else{
                this.varMaps.add(node.customVarDefinedMap)
            }
        }
        if (!node.customVarDefinedNameDirtyList.isEmpty()) {
            if(!this.dirtyNames.isEmpty()){
                this.dirtyNames.add(0,node.customVarDefinedNameDirtyList)
            }else{
                this.dirtyNames.add(node.customVarDefinedNameDirtyList)
            }
        }
    }

    /**
     * Searches from newest to oldest. A null value counts as absent, so the search continues, and
     * defaultValue is returned when nothing matches.
     */
    fun lookupVar(key: String, defaultValue: Any?): Any? {
        for (m in this.varMaps) {
            val value = m[key]
            if (value != null) {
                // the most recently pushed definition wins
                return value
            }
        }
        return defaultValue
    }

    fun popVars(node: UniElementImpl) {
        if (!node.customVarDefinedMap.isEmpty()) {
            this.varMaps.removeAt(0)
        }
        if (!node.customVarDefinedNameDirtyList.isEmpty()) {
            this.dirtyNames.removeAt(0)
        }

    }

}
