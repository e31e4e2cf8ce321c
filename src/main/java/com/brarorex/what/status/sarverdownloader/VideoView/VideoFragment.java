/*
 * Shows the video statuses found in a fixed status folder on external storage as a two-column
 * grid, and opens a full-screen player for the tapped one. onCreateView inflates the layout and
 * hands it to initRecyclerView, which stores the RecyclerView and then calls loadVideos.
 * loadVideos reads the folder's names, keeps the video ones, and wires up the adapter and the
 * touch listener. The same name list backs both the adapter and the click handler, so a tapped
 * position maps to the same file in both.
 */
package com.brarorex.what.status.sarverdownloader.VideoView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarorex.what.status.sarverdownloader.R;
import com.brarorex.what.status.sarverdownloader.adapter.VideoSaveAdapter;
import com.brarorex.what.status.sarverdownloader.listener.RecyclerTouchListener;
import com.brarorex.what.status.sarverdownloader.util.Logger;
import com.brarorex.what.status.sarverdownloader.util.StatusFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment {


    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
    	View view = inflater.inflate(R.layout.fragment_video, parent, false);

        initRecyclerView((ViewGroup)view);


        return view;
    }

    private void initRecyclerView(ViewGroup view) {
        // The field has to be set before loadVideos runs, since loadVideos gives it its layout
        // manager and adapter.
        recyclerView = view.findViewById(R.id.recyclerViewVideo);
        loadVideos();
    }

    private void loadVideos() {
        List<Integer> itemNumbers = new ArrayList<>();

        /*Getting List of Statuses from Status folder*/
        Log.i("LOAD","------------- " + Environment.getExternalStorageDirectory());
        // The folder is fixed relative to the external storage root, and File ignores the trailing
        // slash.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");

        Log.i("LOAD","------------- " + file.getAbsolutePath());

        // File.list returns null when the path is not a readable directory, for example a missing
        // folder or no storage permission. The null check below then leaves the list empty and the
        // grid shows nothing.
        String[] listOfStatuses = file.list();

        ArrayList<String> statusesArrayList = new ArrayList<>();

        if (listOfStatuses != null) {
            for (String status : listOfStatuses) {
                Log.i("LOAD","------------- " + status);
                // Only names that StatusFileFilter.isVideoFile accepts are kept. These are bare file
                // names, not full paths.
                if (StatusFileFilter.isVideoFile(status)){
                    statusesArrayList.add(status);
                }
            }
        }
        Log.i("LOAD","------------- ? " + file.canRead());
        new Logger().log(Environment.getExternalStorageState());

        for (int i = 0; i < 20; i++) {
            itemNumbers.add(i);
        }

        // With 2 columns, five videos fill rows of 2, 2 and 1.
        int gridColumnCount = 2;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), gridColumnCount);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter gets bare names plus the folder path and joins them itself as folder + "/" +
        // name.
        VideoSaveAdapter adapter = new VideoSaveAdapter(statusesArrayList, file.getAbsolutePath(), getActivity());

        recyclerView.setAdapter(adapter);
        // This tells RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes need no new layout of the list itself.
        recyclerView.setHasFixedSize(true);
        // A tap opens the full-screen player on that file, as ImageListFragment opens its viewer.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.OnItemClickListener() {

            @Override
            public void onClick(View view, int position) {
                Intent in = new Intent(getContext(), VideoViewActivity.class);
                // For the name "a.mp4" the extra is "<folder>/a.mp4", and VideoViewActivity reads
                // it back under the same "path" key.
                in.putExtra("path", file.getAbsolutePath() + "/" + statusesArrayList.get(position));
                startActivity(in);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

}
