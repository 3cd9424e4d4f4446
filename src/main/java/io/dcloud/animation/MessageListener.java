/*
 * Callback interface that receives a message as an integer type plus a string detail.
 */
package io.dcloud.animation;

public interface MessageListener {
    void onMessage(int messageType, String messageDetail);
}
