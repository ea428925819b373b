package com.dortevio.kidswatch.utils;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * One shared player for voice messages and listening content. A new playSound replaces what is
 * playing; pause/resume follow the screen; release frees the player.
 */
public class MediaPlayerManager {

    private static MediaPlayer mPlayer;
    private static boolean isPause;

    /**
     * Plays a local file path or a URL; the listener runs when it ends.
     */
    public static void playSound(String url, MediaPlayer.OnCompletionListener onCompletionListener) {
        // Freeing the old player first means two sounds never overlap, and each playSound owns the
        // only instance.
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(onCompletionListener);
        // start runs only once async preparing is done. Calling start before that throws
        // IllegalStateException.
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("MediaPlayerManager", "playSound " + url, e);
            // After a bad path or URL, mPlayer is left null, so pause and resume do nothing.
            release();
        }
    }

    public static void pause() {
        // isPause is set only when something was really playing. Pausing a player that is still
        // preparing changes nothing.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        // Only a pause() can be resumed. A finished or never-started player is not restarted here.
        if (mPlayer != null && isPause) {
            mPlayer.start();
            isPause = false;
        }
    }

    /** True while a player exists and was paused by pause(). */
    public static boolean isPaused() {
        return mPlayer != null && isPause;
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Cleared so the next player does not start out as paused.
        isPause = false;
    }
}
