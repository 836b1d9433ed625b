package com.ellevio.app.service;

import android.accessibilityservice.AccessibilityService;

import java.util.concurrent.Executor;

public abstract class ScreenshotHelper {
    /**
     * Captures display 0, the default display. The callback runs on the given executor.
     */
    public static void captureScreen(ZaroAccessibilityService zaroAccessibilityService, Executor executor, AccessibilityService.TakeScreenshotCallback takeScreenshotCallback) {
        zaroAccessibilityService.takeScreenshot(0, executor, takeScreenshotCallback);
    }
}
