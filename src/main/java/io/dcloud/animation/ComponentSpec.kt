package io.dcloud.animation

/**
 * What a registered component declares about itself beside its holder.
 */
class ComponentSpec
