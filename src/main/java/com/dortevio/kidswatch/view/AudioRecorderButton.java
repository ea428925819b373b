package com.dortevio.kidswatch.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.utils.ToolsClass;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * Hold to talk: records from the microphone while pressed and, on release, hands the length in
 * seconds and the AMR file to the callback. The file goes to the current watch's voice folder as
 * "<random id>.amr", where the chat looks for a voice before downloading it. A recording under one
 * second is dropped.
 */
public class AudioRecorderButton extends Button {

    public interface AudioFinishRecorderCallBack {
        void onFinish(float seconds, String filePath);
    }

    private static final long MIN_LENGTH = 1000;

    private AudioFinishRecorderCallBack mListener;
    private MediaRecorder mRecorder;
    private FileOutputStream mOut;
    private File mFile;
    private long mStart;

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.talk_hold_to_talk);
    }

    public void setFinishRecorderCallBack(AudioFinishRecorderCallBack listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Calling super keeps the pressed look and click handling. Returning true keeps the UP and
        // CANCEL for this gesture coming here.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_UP:
                // Release sends the recording. A cancel, e.g. when a parent takes over the
                // gesture, drops it.
                stop(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stop(false);
                break;
        }
        return true;
    }

    private void start() {
        // The DeviceID from SharedPref chooses the folder, or "-1" when none is stored.
        String deviceId = "" + SharedPref.getInstance(getContext()).getInt("DeviceID", -1);
        mFile = new File(ToolsClass.getVoiceFilePath(deviceId, UUID.randomUUID().toString()));
        mRecorder = new MediaRecorder();
        try {
            // The file is opened here and handed to the recorder as a descriptor.
            mOut = new FileOutputStream(mFile);
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder needs source, then format, then encoder, then output file, then
            // prepare. Any other order throws IllegalStateException.
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mOut.getFD());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            // No microphone or no permission to use it.
            release();
            // The empty or partial file is removed, and mRecorder is null so a later UP does
            // nothing.
            mFile.delete();
            Toast.makeText(getContext(), R.string.talk_record_failure, Toast.LENGTH_SHORT).show();
            return;
        }
        // The clock starts only once recording has really begun.
        mStart = SystemClock.elapsedRealtime();
        setText(R.string.talk_release_to_send);
    }

    private void stop(boolean send) {
        // Nothing to stop after a failed start, or an UP or CANCEL with no DOWN before it.
        if (mRecorder == null) {
            return;
        }
        // The length is taken before stop so the time spent stopping is not counted.
        long length = SystemClock.elapsedRealtime() - mStart;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after the start leaves no valid recording.
            send = false;
        }
        // Released before the callback, so the file is closed and complete when it is handed on.
        release();
        setText(R.string.talk_hold_to_talk);
        // For example, 800 ms shows the too-short toast, and the file is deleted below.
        if (send && length < MIN_LENGTH) {
            Toast.makeText(getContext(), R.string.talk_record_too_short, Toast.LENGTH_SHORT).show();
            send = false;
        }
        if (send && mListener != null) {
            // Seconds with a fraction: 2350 ms gives 2.35.
            mListener.onFinish(length / 1000f, mFile.getAbsolutePath());
        } else if (!send) {
            mFile.delete();
        }
    }

    private void release() {
        // Frees the microphone. The output stream is closed afterwards, because the recorder was
        // writing to its descriptor.
        mRecorder.release();
        mRecorder = null;
        try {
            mOut.close();
        } catch (Exception e) {
        }
    }
}
