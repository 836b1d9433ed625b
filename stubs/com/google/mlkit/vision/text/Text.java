// Stands in for ML Kit's com.google.mlkit.vision.text.Text, which needs Android's native libraries
// and Play services. Only the members the app calls are here.
package com.google.mlkit.vision.text;

public final class Text {
    private final String text;

    Text(String text) {
        this.text = text;
    }

    /** The recognised text, one line per line of the picture. */
    public String getText() {
        return text;
    }
}
