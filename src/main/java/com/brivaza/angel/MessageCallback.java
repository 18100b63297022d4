package com.brivaza.angel;

/**
 * Receives one text message per call.
 */
public interface MessageCallback {
    void onMessage(String message);
}
