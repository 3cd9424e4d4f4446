/*
 * Declares an empty marker interface with no members, which types can implement to be tagged.
 */
package io.dcloud.animation;

public interface AnimationTarget {
}
