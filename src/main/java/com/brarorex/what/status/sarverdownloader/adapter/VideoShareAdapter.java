/*
 * Fills a list with paused VideoViews, one per file name. Each row has a button that sends that
 * file to another app through the system share chooser. Binding works as in VideoSaveAdapter: the
 * path is basePath + "/" + name, and the row's player loads paused behind a white background that
 * is cleared when the video is prepared. The Uri captured on each bind is what that row's button
 * shares.
 */
package com.brarorex.what.status.sarverdownloader.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brarorex.what.status.sarverdownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class VideoShareAdapter extends RecyclerView.Adapter<VideoShareAdapter.VideoShareViewHolder> {

    private ArrayList<String> videoNames;
    private String basePath;
    private Context context;
    private MediaController mediaController;
    private ArrayList<String> options = new ArrayList<String>(Arrays.asList("Share Video"));

    public VideoShareAdapter(ArrayList<String> videoNames, String basePath, Context context) {
        this.videoNames = videoNames;
        this.basePath = basePath;
        this.context = context;
    }

    @Override
    public VideoShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_save_item, null);
        return new VideoShareViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final VideoShareViewHolder holder, int position) {
        // A plain path gives a scheme-less Uri whose string form is the path itself, which
        // shareVideo relies on.
        final Uri uri = Uri.parse(basePath + "/" + videoNames.get(position));
        holder.videoView.setVisibility(View.VISIBLE);
        // A new controller is made on every bind, and the field keeps only the last one.
        mediaController = new MediaController(context);
        // This stops the recycled holder's earlier video before the new URI is set.
        holder.videoView.stopPlayback();
        holder.videoView.setMediaController(mediaController);
        mediaController.setAnchorView(holder.videoView);
        holder.videoView.setVideoURI(uri);
        holder.videoView.setZOrderOnTop(true);
        holder.videoView.setBackgroundColor(Color.WHITE);
        holder.videoView.requestFocus();
        // Start followed at once by pause loads the video but keeps it from playing on its own.
        holder.videoView.start();
        holder.videoView.pause();

        holder.videoView.setOnPreparedListener(
                new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // A transparent background removes the white cover once the video is ready.
                        holder.videoView.setBackgroundColor(Color.TRANSPARENT);
                        holder.videoView.setZOrderOnTop(true);
                        holder.videoView.start();
                        holder.videoView.pause();
                    }
                }
        );


        // A new listener on each bind replaces the recycled row's old one, so the button shares
        // the file now shown.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideo(uri);
            }
        });

    }

    /**
     * Sends the file at the given uri's path as a file:// EXTRA_STREAM with type video/mp4. The
     * chooser lets the user pick the receiving app.
     */
    public void shareVideo(Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/mp4");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(String.valueOf(uri))));
        context.startActivity(Intent.createChooser(share, "Share Video!"));
    }


    @Override
    public int getItemCount() {
        return videoNames.size();
    }

    /**
     * This holder holds the row's player and its share button. Both are looked up once, when the
     * row view is created.
     */
    public class VideoShareViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView;
        Button shareButton;


        public VideoShareViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.statusItem_videoView);
            shareButton = itemView.findViewById(R.id.sharevideo);

        }
    }


}
