/*
 * Lazily created singleton around a single MediaPlayer. playUrl resets the player and prepares it
 * asynchronously, and the prepared listener starts playback. Completion is passed to whatever
 * listener setOnCompelete stored last. The instance lives for the whole process.
 */
package com.seldano.meinvsajiao.util;

import android.media.MediaPlayer;
import android.util.Log;

import com.seldano.meinvsajiao.imp.OnCompeleteListener;

/**
 * The app's one MediaPlayer: a new clip stops the one that plays, and the listener set last hears
 * when a clip ends.
 */
public class Player {
    private static Player instance;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private OnCompeleteListener onCompeleteListener;

    private Player() {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompeleteListener != null) {
                    onCompeleteListener.onCompelete();
                }
            }
        });
    }

    /**
     * synchronized, so two threads asking at once cannot create two players.
     */
    public static synchronized Player getInstance() {
        if (instance == null) {
            instance = new Player();
        }
        return instance;
    }

    public void playUrl(String url) {
        // reset returns the player to idle from any state, which setDataSource requires. It also
        // cuts off the clip that is playing.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once and playback begins in onPrepared. A bad source fails
            // here and is only logged, so nothing plays.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.d("Player", "play failed:" + e.getMessage());
        }
    }

    public void pause() {
        // Pausing only while playing avoids MediaPlayer's state error when nothing is prepared.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        // reset rather than stop leaves the player idle, so the next playUrl can set a source
        // directly.
        mediaPlayer.reset();
    }

    /**
     * Replaces any earlier listener; passing null turns the notification off.
     */
    public void setOnCompelete(OnCompeleteListener listener) {
        this.onCompeleteListener = listener;
    }
}
