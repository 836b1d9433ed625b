package com.ellevio.app.service;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int focusChange) {
        TtsManager.onAudioFocusChange(focusChange);
    }
}
