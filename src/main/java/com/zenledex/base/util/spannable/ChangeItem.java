package com.zenledex.base.util.spannable;

/**
 * A part of a text to restyle: COLOR paints it, CLICK also makes it call the listener.
 */
public class ChangeItem {

    public enum Type { COLOR, CLICK }

    public final String text;
    public final Type type;
    public final int color;
    public final TextClickListener listener;

    public ChangeItem(String text, Type type, int color, TextClickListener listener) {
        this.text = text;
        this.type = type;
        this.color = color;
        this.listener = listener;
    }
}
