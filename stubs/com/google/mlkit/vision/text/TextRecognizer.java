// Stands in for ML Kit's com.google.mlkit.vision.text.TextRecognizer, which needs Android's native
// libraries and Play services. Recognition hands the bitmap's pixels, as a PNG, to Debian's
// tesseract-ocr with the Portuguese data (`tesseract <png> stdout -l por`), and the text arrives
// through a real com.google.android.gms.tasks Task, as ML Kit delivers it.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TextRecognizer {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "tesseract");
        thread.setDaemon(true);
        return thread;
    });

    TextRecognizer() {
    }

    /** The PNG is written at once, so the caller may recycle the bitmap when the task completes. */
    public Task<Text> process(InputImage image) {
        File png;
        try {
            png = File.createTempFile("ocr", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                if (!image.getBitmapInternal().compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("PNG encoding failed");
                }
            }
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        return Tasks.call(EXECUTOR, () -> {
            try {
                Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", "por")
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                int exit = process.waitFor();
                if (exit != 0) {
                    throw new IOException("tesseract exited with " + exit);
                }
                return new Text(text);
            } finally {
                png.delete();
            }
        });
    }
}
