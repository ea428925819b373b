/*
 * Plays one video from the "fileUrl" extra: the controller and listeners are set first, then
 * setVideoPath starts preparing, onPrepared starts playback, and an error shows a toast instead.
 */
package com.dortevio.kidswatch.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;

import com.dortevio.kidswatch.R;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

/**
 * Plays the video at the "fileUrl" extra (a server URL or a local path) with the standard controls.
 */
public class VideoPalyActivity extends XActivity {

    @BindView(R.id.home_chat_video_view)
    VideoView mVideoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_paly;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Attached before the path is set, so the play, pause and seek controls are in place when
        // playback starts.
        mVideoView.setMediaController(new MediaController(this));
        // Registered before setVideoPath so the prepared event is not missed.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.start();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(context, R.string.talk_video_failure, Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not call a completion listener.
                return true;
            }
        });
        mVideoView.setVideoPath(getIntent().getStringExtra("fileUrl"));
    }
}
