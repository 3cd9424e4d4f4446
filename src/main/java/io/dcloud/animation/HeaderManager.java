/*
 * Callback interface that is told when a sticky header gets attached.
 */
package io.dcloud.animation;

public interface HeaderManager {

    void onHeaderAttached(StickyHeader header);
}
