/*
 * Empty marker interface that declares no methods for implementers to supply.
 */
package io.dcloud.animation;

public interface ScrollMarker {
}
