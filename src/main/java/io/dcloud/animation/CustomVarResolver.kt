/*
 * Records and resolves custom properties (keys starting with "--") and style values that use
 * var(). setCustomVar stores definitions or parsed tokens on an element, and adds the element
 * once, by weak reference, to one of the page's two dirty lists. resolveCustomVars later drains
 * both lists. Elements whose definitions changed have their whole subtree re-resolved with a
 * CustomVarStack built from their ancestors. Elements whose values changed are resolved by walking
 * up through parents. A page counter stamped on each element keeps one pass from resolving the
 * same element twice.
 */
package io.dcloud.animation

import io.dcloud.uniapp.dom.node.CommentNode
import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uts.Map
import io.dcloud.uts.utsMapOf
import java.lang.ref.WeakReference

/**
 * Returns true for a custom property, or for a value that StyleToken.Parser accepts as containing
 * var(); it returns false otherwise. An empty string deletes the definition.
 */
internal fun UniElementImpl.setCustomVar(key: String, rawValue: Any?): Boolean {
	if (key.startsWith("--")) {
		if (rawValue is String && rawValue.isEmpty()) {
			customVarDefinedMap.remove(key)
		} else {
			customVarDefinedMap[key] = rawValue
		}
		// resolveSubtree matches these names against token variable names to decide which
		// already-resolved styles to re-apply.
		if (!customVarDefinedNameDirtyList.contains(key)) {
			customVarDefinedNameDirtyList.add(key)
		}
		var isContained = false
		// This scan keeps the element in the page list at most once; entries that have been
		// cleared never match.
		for (item in pageNode.customVarDefinedNodeDirtyList) {
			if (this == item.get()) {
				isContained = true
				break
			}
		}
		if (!isContained) {
			pageNode.customVarDefinedNodeDirtyList.add(WeakReference<UniElementImpl>(this))
		}
		return true
	} else if (rawValue is String) {
		val tokens = StyleToken.Parser.parse(rawValue)
		if (tokens != null) {
			// Tokens wait in the dirty map until resolution, and the resolved copy is dropped so
			// the key sits in only one map.
			customVarStyleDirtyMap[key] = tokens
			customVarStyleMap.remove(key)
			var isContained = false
			for (item in pageNode.customVarValueNodeDirtyList) {
				if (this == item.get()) {
					isContained = true
					break
				}
			}
			if (!isContained) {
				pageNode.customVarValueNodeDirtyList.add(WeakReference<UniElementImpl>(this))
			}
			return true
		}
		// A value without var() replaces an earlier var() value, so its tokens are forgotten and
		// later variable changes cannot overwrite it.
		if (customVarStyleMap.containsKey(key) || customVarStyleDirtyMap.containsKey(key)) {
			customVarStyleMap.remove(key)
			customVarStyleDirtyMap.remove(key)
		}
	}
	return false
}

/**
 * Bumps the page tag, re-resolves the subtrees of definition-changed elements first, then the
 * remaining value-changed elements, and finally clears both lists.
 */
internal fun PageNode.resolveCustomVars() {
	if (!hasDirtyCustomVars()) {
		return
	}

	customVarResolvedLastModityTag += 1
	for (nodeRef in customVarDefinedNodeDirtyList) {
		// Each dirty element gets its own stack, filled while walking from its parent up to the
		// root.
		val stack = CustomVarStack()
		stack.level = customVarResolvedLastModityTag
		val element = nodeRef.get()
		// This skips elements that were garbage-collected or already stamped in this pass, for
		// example inside an earlier element's subtree.
		if (element != null && element.customVarResolvedLastModityTag != customVarResolvedLastModityTag) {
			var current = nodeRef.get()?.parentNode
			while (current != null) {
				if (current.customVarDefinedMap.isNotEmpty()) {
					stack.varMaps += current.customVarDefinedMap
				}
				if (current.customVarDefinedNameDirtyList.isNotEmpty()) {
					stack.dirtyNames += current.customVarDefinedNameDirtyList
				}
				current = current.parentNode
			}
			resolveSubtree(element, stack)
		}
	}

	// Only nodes not already reached by a subtree pass in this round get here.
	for (nodeRef in customVarValueNodeDirtyList) {
		val node = nodeRef.get()
		if (node != null && node.customVarResolvedLastModityTag != customVarResolvedLastModityTag) {
			val computedStyle: Map<String, Any?> = utsMapOf()
			for ((key, tokens) in node.customVarStyleDirtyMap) {
				// The fallback field holds the variable name and value holds the fallback text.
				// For example, "var(--c, red)" gives "red" when no ancestor defines --c as a
				// String.
				if (tokens.size == 1) {
					computedStyle.put(key, resolveVarValue(node, tokens[0].fallback, tokens[0].value))
				} else {
					// Tokens are joined with single spaces and literals are copied. For example,
					// "1px solid var(--c)" with --c set to "blue" gives "1px solid blue".
					val builder = StringBuilder()
					tokens.forEachIndexed { index, token ->
						if (index != 0) {
							builder.append(" ")
						}
						if (token.variable) {
							builder.append(resolveVarValue(node, token.fallback, token.value))
						} else {
							builder.append(token.fallback)
						}
					}
					computedStyle.set(key, builder.toString())
				}
			}
			// Moving the tokens to the resolved map lets later definition changes re-apply them
			// through resolveSubtree.
			node.customVarStyleMap.putAll(node.customVarStyleDirtyMap)
			node.customVarStyleDirtyMap.clear()

			if (computedStyle.isNotEmpty()) {
				node.setStyleMap(computedStyle, DomRenderer.StyleSource.ResolvedCustomVar)
			}
			node.customVarResolvedLastModityTag = customVarResolvedLastModityTag
		}
	}

	customVarDefinedNodeDirtyList.clear()
	customVarValueNodeDirtyList.clear()
}

/**
 * Applies var() styles depth-first under n. Comment nodes and nodes already stamped with
 * storage.level are skipped together with their children. Each node re-applies resolved styles
 * that reference a dirty name, applies its pending tokens, recurses into its children, is stamped,
 * and clears its dirty names. pushVars and popVars bracket this work.
 */
internal fun resolveSubtree(n: UniElementImpl, storage: CustomVarStack) {
	if (n !is CommentNode && n.customVarResolvedLastModityTag != storage.level) {
		storage.pushVars(n)

		// apply styles
		val computedStyle: Map<String, Any?> = utsMapOf()

		// The dirty names from every level are flattened into a set so that duplicates count once.
		val dirtyKeys = mutableSetOf<String>()
		storage.dirtyNames.forEach {
			it.forEach { key ->
				dirtyKeys.add(key)
			}
		}

		if (n.customVarStyleMap.isNotEmpty()) {
			dirtyKeys.forEach { k ->
				n.customVarStyleMap.forEach { (key, tokens) ->
					for (token in tokens) {
						// Here fallback is the variable name; break stops the token scan for this
						// style only.
						if (token.variable && token.fallback == k) {
							StyleToken.Parser.applyStyle(key, tokens, computedStyle, storage)
							break
						}
					}
				}
			}
		}

		if (n.customVarStyleDirtyMap.isNotEmpty()) {
			n.customVarStyleDirtyMap.forEach { (key, tokens) ->
				StyleToken.Parser.applyStyle(key, tokens, computedStyle, storage)
			}
			n.customVarStyleMap.putAll(n.customVarStyleDirtyMap)
			n.customVarStyleDirtyMap.clear()
		}

		if (computedStyle.isNotEmpty()) {
			n.setStyleMap(computedStyle, DomRenderer.StyleSource.ResolvedCustomVar)
		}

		// Each child is cast to UniElementImpl.
		for (i in 0 until n.childCount) {
			resolveSubtree(n.getChildAt(i) as UniElementImpl, storage)
		}

		n.customVarResolvedLastModityTag = storage.level
		n.customVarDefinedNameDirtyList.clear()

		storage.popVars(n)
	}
}

/**
 * Checks the node's own definitions, then each ancestor's, and stops at the first non-null entry.
 * Only a String is used. Otherwise it returns the fallback, or the literal "var(name)", for
 * example "var(--c)".
 */
internal fun resolveVarValue(uniNode: UniElementImpl?, name: String, fallback: String?): String {
	var curNode = uniNode
	var value = uniNode?.customVarDefinedMap?.get(name)
	while (value == null && curNode?.parentNode != null) {
		curNode = curNode.parentNode
		value = curNode?.customVarDefinedMap?.get(name)
	}
	if (value is String) {
		return value
	}
	return fallback ?: "var($name)"
}

/**
 * True when either dirty list still holds an entry, collected or not.
 */
internal fun PageNode.hasDirtyCustomVars(): Boolean {
	return customVarDefinedNodeDirtyList.isNotEmpty() || customVarValueNodeDirtyList.isNotEmpty()
}
