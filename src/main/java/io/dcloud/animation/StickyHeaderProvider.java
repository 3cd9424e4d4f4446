/*
 * Lets a caller ask by position whether a sticky header exists there and fetch it.
 */
package io.dcloud.animation;

public interface StickyHeaderProvider {
    boolean hasStickyHeader(int position);

    StickyHeader getStickyHeader(int position);
}
