/*
 * Callback interface receiving the new width and height when a size changes.
 */
package io.dcloud.animation;

public interface SizeChangeListener {
    void onChanged(int w, int h);
}
