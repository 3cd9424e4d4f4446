/*
 * Callback interface receiving typed events with a text detail, plus scroll angle and speed pairs.
 */
package io.dcloud.animation;

public interface EventListener {
    void onEvent(int eventType, String eventDetail);

    void onScroll(float angle, float speed);
}
