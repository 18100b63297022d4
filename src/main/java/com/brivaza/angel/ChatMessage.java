/*
 * Plain holder for one chat line: its text and whether it is drawn on the left side.
 */
package com.brivaza.angel;

public class ChatMessage {
    public boolean isLeft;
    public String text;

    public ChatMessage(boolean left, String text) {
        isLeft = left;
        this.text = text;

    }
}
