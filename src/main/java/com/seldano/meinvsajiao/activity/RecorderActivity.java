/*
 * Records audio into a file path chosen by the caller. newIntent packs the path and a background
 * colour, and onCreate starts recording at once. release stops and frees the recorder; both the
 * stop button and onDestroy call it. Because release nulls the field, and a failed start does too,
 * a second call does nothing.
 */
package com.seldano.meinvsajiao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.seldano.meinvsajiao.R;

/**
 * Records the microphone into the "path" extra from the moment it opens. 停止 keeps the
 * recording and answers RESULT_OK; leaving any other way answers RESULT_CANCELED.
 */
public class RecorderActivity extends Activity {

    private MediaRecorder recorder;

    /**
     * color is a colour value, not a resource id, because it goes straight to setBackgroundColor.
     */
    public static Intent newIntent(Context context, String path, int color) {
        return new Intent(context, RecorderActivity.class).putExtra("path", path).putExtra("color", color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder);
        // A missing color extra gives 0, a fully transparent background.
        findViewById(R.id.recorder_all).setBackgroundColor(getIntent().getIntExtra("color", 0));
        Button stop = findViewById(R.id.recorder_stop);
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recording is stopped and written out before the result is set and the screen
                // closes.
                release();
                setResult(RESULT_OK);
                finish();
            }
        });
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, output format, encoder and file, then prepare,
        // then start. Calling them in another order throws an IllegalStateException.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(getIntent().getStringExtra("path"));
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.d("RecorderActivity", "record failed:" + e.getMessage());
            Toast.makeText(this, "录音失败了~", Toast.LENGTH_SHORT).show();
            recorder.release();
            recorder = null;
            stop.setEnabled(false);
        }
    }

    private void release() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopped before anything was recorded.
                Log.d("RecorderActivity", "stop failed:" + e.getMessage());
            }
            recorder.release();
            recorder = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Covers leaving by back or by the system: the recording is still stopped and freed, and
        // the result stays the default cancel.
        release();
        super.onDestroy();
    }
}
