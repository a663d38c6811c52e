/*
 * Plays the answered caller's video in a VideoView while the camera shows a live preview, and
 * closes when the end button is tapped. The caller arrives as a serializable extra. The camera
 * runs only between onResume and onPause, so it is stopped whenever the screen leaves the
 * foreground.
 */
package com.evtavia.fakefriendscallsms;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.cameraview.CameraView;

import app.main.CallerInfo;

import java.io.File;

/**
 * The answered video call: the caller's video plays, with the camera preview beside it, until the end button.
 */
public class CameraActivity extends AppCompatActivity {
    public CallerInfo callerDetail;
    public CameraView cameraView;
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // The extra must be present, since its videoPath is used right after.
        callerDetail = (CallerInfo) getIntent().getSerializableExtra("extra_caller_detail");
        cameraView = findViewById(R.id.camera);
        videoView = findViewById(R.id.vvCaller);
        // a video that is no file is the name of a bundled raw resource
        if (new File(callerDetail.videoPath).exists()) {
            videoView.setVideoPath(callerDetail.videoPath);
        } else {
            // getIdentifier looks the name up among the raw resources, and the id then builds an
            // android.resource URI that the VideoView can open.
            int videoId = getResources().getIdentifier(callerDetail.videoPath, "raw", getPackageName());
            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + videoId));
        }
        videoView.start();
        findViewById(R.id.ivEnd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.start();
    }

    @Override
    public void onPause() {
        cameraView.stop();
        super.onPause();
    }
}
