/*
 * Plays one local white-noise file through a single shared MediaPlayer, holding transient audio
 * focus while it plays. setPlayFilePath() must be called before play(), which resets and reuses
 * the player for each file, and after the first completion the track loops. pause() stops playback
 * and gives up focus.
 */
package com.midato.asmr.net.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class WhiteNoiseSoundPlayManager {


    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;

    private String playFilePath;

    public String getPlayFilePath() {
        return playFilePath;
    }

    public void setPlayFilePath(String playFilePath) {
        this.playFilePath = playFilePath;
    }

    /**
     * volatile so the double-checked locking in getInstance() never returns a partly built
     * instance.
     */
    private static volatile WhiteNoiseSoundPlayManager instance;

    private WhiteNoiseSoundPlayManager() {

    }

    public static WhiteNoiseSoundPlayManager getInstance() {
        if (instance == null) {
            synchronized (WhiteNoiseSoundPlayManager.class) {
                if (instance == null) {
                    instance = new WhiteNoiseSoundPlayManager();
                }
            }
        }
        return instance;
    }


    /**
     * Returns false before the first play() has created the player.
     */
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        } else {
            return false;
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
                // play() sets audioManager before mediaPlayer, so audioManager is non-null
                // whenever this branch runs.
                audioManager.abandonAudioFocus(onAudioFocusChangeListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void play(Context context) {
        try {
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            if (onAudioFocusChangeListener == null) {
                onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int i) {

                    }
                };
            }

            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset() returns the player to idle so that setDataSource() can be called again for a
            // new file.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(playFilePath);
            // prepare() blocks until the file is ready; an unset or unreadable path throws here
            // and is only printed.
            mediaPlayer.prepare();
            // Transient focus is requested for music; the listener does nothing on focus changes.
            audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            mediaPlayer.start();


            // reset() clears looping, so each file plays once, and this listener then restarts it
            // and turns looping on so it repeats without further completion callbacks.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    try {
                        if (WhiteNoiseSoundPlayManager.this.mediaPlayer != null) {
                            WhiteNoiseSoundPlayManager.this.mediaPlayer.start();
                            WhiteNoiseSoundPlayManager.this.mediaPlayer.setLooping(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
