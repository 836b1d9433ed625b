// Stands in for ML Kit's com.google.mlkit.vision.text.latin.TextRecognizerOptions, which needs
// Android's native libraries and Play services. Only the members the app calls are here.
package com.google.mlkit.vision.text.latin;

public final class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }
}
