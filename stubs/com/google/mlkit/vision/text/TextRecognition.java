// Stands in for ML Kit's com.google.mlkit.vision.text.TextRecognition, which needs Android's native
// libraries and Play services. Only the members the app calls are here.
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer();
    }
}
