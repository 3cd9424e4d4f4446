package io.dcloud.animation

import io.dcloud.uniapp.runtime.UniTextElementImpl

/**
 * Marks the text range that belongs to one text element.
 */
class ElementSpan(val element: UniTextElementImpl)
