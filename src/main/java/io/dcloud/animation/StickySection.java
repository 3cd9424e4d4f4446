/*
 * Describes a section by its index, whether it pushes a pinned header, and its last sticky header.
 */
package io.dcloud.animation;

public interface StickySection {
    int getIndex();

    boolean getPushPinnedHeader();

    StickyHeader getLastStickyHeader();
}
