/*
 * Fills a grid with one small VideoView per file name, each loaded paused. Each row also has a
 * menu icon whose popup offers a single "Download" choice that copies the file to a download
 * folder. Each bind and each menu tap replaces the controller, popup and popup adapter fields, so
 * these fields hold only the latest ones. The Uri that each save uses is captured per bind.
 * saveVideo is static and reports success through its return value.
 */
package com.brarorex.what.status.sarverdownloader.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.brarorex.what.status.sarverdownloader.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class VideoSaveAdapter extends RecyclerView.Adapter<VideoSaveAdapter.VideoSaveViewHolder> {

    private ArrayList<String> videoNames;
    private String basePath;
    private Context context;
    private MediaController mediaController;
    private ListPopupWindow popupWindow;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * This is the only entry in the popup, and the click handler does not check the position.
     */
    private ArrayList<String> options = new ArrayList<String>(Arrays.asList("Download"));



    /**
     * VideoFragment passes its activity here. The context is used for the controllers, the popup
     * and the toasts.
     */
    public VideoSaveAdapter(ArrayList<String> videoNames, String basePath, Context context) {
        this.videoNames = videoNames;
        this.basePath = basePath;
        this.context = context;
    }

    @Override
    public VideoSaveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, null);
        return new VideoSaveViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final VideoSaveViewHolder holder, int position) {

            // Parsing a plain path gives a Uri with no scheme, so String.valueOf(uri) later
            // returns that same path for saveVideo.
            final Uri uri = Uri.parse(basePath + "/" + videoNames.get(position));
            holder.videoView.setVisibility(View.VISIBLE);
            // A new controller is made on every bind, and the field keeps only the last one.
            mediaController = new MediaController(context);
            // This stops whatever the recycled holder was playing before the new URI is set.
            holder.videoView.stopPlayback();
            holder.videoView.setMediaController(mediaController);
            mediaController.setAnchorView(holder.videoView);
            holder.videoView.setVideoURI(uri);
            holder.videoView.setZOrderOnTop(true);
            holder.videoView.setBackgroundColor(Color.WHITE);
            holder.videoView.requestFocus();
            // Start followed at once by pause loads the row's video without letting it play on its
            // own.
            holder.videoView.start();
            holder.videoView.pause();
        // A listener is set on each bind, so a recycled holder reacts only to its newest video.
        holder.videoView.setOnPreparedListener(
                new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // A transparent background uncovers the surface once the video is ready.
                        holder.videoView.setBackgroundColor(Color.TRANSPARENT);
                        holder.videoView.setZOrderOnTop(true);
                        holder.videoView.start();
                        holder.videoView.pause();
                    }
                }
        );

        holder.menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                spinnerAdapter = new ArrayAdapter<String>(context,
                        android.R.layout.simple_spinner_dropdown_item, options);
                // A new popup is made on each tap and anchored to this row's icon, 280 px wide and
                // shifted 170 px to the left.
                popupWindow = new ListPopupWindow(context);
                popupWindow.setAdapter(spinnerAdapter);
                popupWindow.setAnchorView(holder.menuIcon);
                popupWindow.setWidth(280);
                popupWindow.setHorizontalOffset(-170);
                popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // uri is captured at bind time, so the saved file is the one this holder
                        // was bound to. The toast appears only when saveVideo copied it.
                        if (saveVideo(context, String.valueOf(uri))) {
                            Toast.makeText(context,"Video Save Sucefully", Toast.LENGTH_SHORT).show();
                        }
                        // The popup is dismissed whether or not the save worked.
                        popupWindow.dismiss();
                    }
                });
                popupWindow.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return videoNames.size();
    }

    public class VideoSaveViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView;
        ImageView menuIcon;


        public VideoSaveViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.statusItem_videoView);
            menuIcon = itemView.findViewById(R.id.menu_alert);

        }
    }

    /**
     * Copies into "<external>/statusDownloder/<name>". For example, ".../.Statuses/b.mp4" becomes
     * ".../statusDownloder/b.mp4". An IOException is printed and told in a toast, and the scan
     * callback does nothing. Returns whether the copy was made.
     */
    public static boolean saveVideo(Context context, String path){
        // This toast shows on every call, before any copy is tried.
        Toast.makeText(context, "clicked", Toast.LENGTH_LONG).show();
        File sourceLocation = new File(path);
        String saveVideoPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/statusDownloder/"
                +sourceLocation.getName();
        File targetLocation = new File(saveVideoPath);
        try {
            // copyFile creates missing parent folders, so the first save makes statusDownloder. It
            // overwrites any file that already has the same name.
            org.apache.commons.io.FileUtils.copyFile(sourceLocation, targetLocation);
            Bitmap bitmap = BitmapFactory.decodeFile(saveVideoPath);
            MediaStore.Images.Media.insertImage(context.getApplicationContext().getContentResolver(),
                    bitmap, "", "");
            // The scan asks the media scanner to index the copy, so media apps can find it.
            MediaScannerConnection.scanFile(context,
                    new String[]{targetLocation.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String s, Uri uri) {
                        }
                    });
            // The method returns true once the copy and the steps after it finish without an
            // IOException.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Video not saved", Toast.LENGTH_LONG).show();
            return false;
        }
    }

}
