/*
 * Plays one video file, whose path arrives in the "path" intent extra, in a full-screen layout
 * with playback controls. It copies that file to a download folder when the floating button is
 * tapped. onCreate loads the video paused behind a white background, which is cleared once the
 * player is prepared. saveVideo is static and uses only its context and path arguments, so it
 * needs no activity state.
 */
package com.brarorex.what.status.sarverdownloader.VideoView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.brarorex.what.status.sarverdownloader.R;
import com.github.clans.fab.FloatingActionButton;

import java.io.File;
import java.io.IOException;

public class VideoViewActivity extends AppCompatActivity {

    VideoView videoView;
    FloatingActionButton downloadButton;
    private MediaController mediaController;
    String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These flags let the content lay out behind the status bar while keeping the layout
            // stable when the system bars show or hide.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        videoView = findViewById(R.id.video_imageViews);

        videoPath = getIntent().getStringExtra("path");

        videoView.setVisibility(View.VISIBLE);
        mediaController = new MediaController(this);
        videoView.stopPlayback();
        videoView.setMediaController(mediaController);
        // Anchoring places the playback controls over the video view.
        mediaController.setAnchorView(videoView);
        videoView.setVideoPath(videoPath);

        videoView.setZOrderOnTop(false);
        videoView.setBackgroundColor(Color.WHITE);
        videoView.requestFocus();
        // Calling start and then pause at once leaves the target state paused, so the video loads
        // but does not play on its own.
        videoView.start();
        videoView.pause();

        // Preparing is asynchronous, so setting the listener after setVideoPath still catches
        // onPrepared.
        videoView.setOnPreparedListener(
                new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // A transparent background removes the white cover from the video.
                        videoView.setBackgroundColor(Color.TRANSPARENT);
                        // Once the video is prepared, its surface is drawn above the window, and
                        // the start/pause pair again leaves it paused for the controller.
                        videoView.setZOrderOnTop(true);
                        videoView.start();
                        videoView.pause();
                    }
                }
        );

        downloadButton = findViewById(R.id.download);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This copies the file currently shown, using the videoPath read from the intent
                // in onCreate.
                saveVideo(getApplicationContext(),videoPath);

            }
        });


    }

    /**
     * Copies the file at path to "<external>/statusDownloder/<name>", for example
     * ".../.Statuses/b.mp4" to ".../statusDownloder/b.mp4", and then asks the media scanner to
     * index the copy. The "clicked" toast shows on every call, before the copy is tried.
     */
    public static void saveVideo(Context context, String path){
        Toast.makeText(context, "clicked", Toast.LENGTH_LONG).show();
        File sourceLocation = new File(path);
        String saveVideoPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/statusDownloder/"
                +sourceLocation.getName();
        File targetLocation = new File(saveVideoPath);
        try {
            // An IOException is printed and told in a toast.
            org.apache.commons.io.FileUtils.copyFile(sourceLocation, targetLocation);
            Bitmap bitmap = BitmapFactory.decodeFile(saveVideoPath);
            MediaStore.Images.Media.insertImage(context.getApplicationContext().getContentResolver(),
                    bitmap, "", "");
            // The scan makes the new copy visible to media apps. Its callback ignores the result.
            MediaScannerConnection.scanFile(context,
                    new String[]{targetLocation.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String s, Uri uri) {
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Video not saved", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
