/*
 * Builds the image tab by listing the hidden .Statuses folder under external storage and showing
 * the names that StatusFileFilter accepts as images. It shows them in a two-column staggered grid
 * through ImageAdapter. The same name list and folder path feed both the adapter and the tap
 * handler, so a tapped position maps to the file at that index. A tap opens ImageViewActivity with
 * that file's full path. Nothing is cached, so each new view scans the folder again.
 */
package com.brarorex.what.status.sarverdownloader.ImageView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarorex.what.status.sarverdownloader.R;
import com.brarorex.what.status.sarverdownloader.adapter.ImageAdapter;
import com.brarorex.what.status.sarverdownloader.listener.RecyclerTouchListener;
import com.brarorex.what.status.sarverdownloader.util.Logger;
import com.brarorex.what.status.sarverdownloader.util.StatusFileFilter;

import java.io.File;
import java.util.ArrayList;

public class ImageListFragment extends Fragment {

    /**
     * Assigned in setupRecyclerView; loadStatusImages configures it, so it must be set before that
     * runs.
     */
    RecyclerView recyclerView;

    public ImageListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_image, container, false);
        setupRecyclerView(rootView);
        return rootView;
    }

    /**
     * Must run before anything else uses recyclerView, since loadStatusImages sets its layout
     * manager, adapter and touch listener on the view found here.
     */
    public void setupRecyclerView(ViewGroup container) {
        recyclerView = container.findViewById(R.id.recyclerViewImage);

        loadStatusImages();
    }

    private void loadStatusImages() {

        ArrayList<Integer> imageList = new ArrayList<>();
        Log.i("LOAD", "------------- " + Environment.getExternalStorageDirectory());
        Log.i("LOAD", "------------- " + Environment.getExternalStorageDirectory().getAbsolutePath());
        Log.i("LOAD", "------------- " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
        // Built from the external storage root plus a fixed .Statuses subpath, the same folder
        // MyService scans.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
        Log.i("LOAD", "------------- " + file.getAbsolutePath());

        String[] children = file.list();


        // Final because the click listener below reads it. Its order follows file.list(), so
        // adapter items and click positions line up only because both use this one list.
        final ArrayList<String> fileslist = new ArrayList<>();

        // list() returns null when the folder is missing or unreadable
        if (children != null) {
            for (String child : children) {
                Log.i("LOAD", "------------- " + child);
                if (StatusFileFilter.isImageFile(child)) {
                    fileslist.add(child);
                }
            }
        }
        Log.i("LOAD", "------------- ? " + file.canRead());


        Logger logger = new Logger();
        logger.log(Environment.getExternalStorageState());


        for (int i = 0; i < 20; i++) {
            imageList.add(i);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The adapter gets bare file names plus the folder path separately, not full paths.
        ImageAdapter imageAdapter = new ImageAdapter(fileslist, file.getAbsolutePath());
        recyclerView.setAdapter(imageAdapter);

        // This later call replaces the linear manager set above, so items lay out in two vertical
        // staggered columns.
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.OnItemClickListener() {

            @Override
            public void onClick(View view, int position) {
                Intent in = new Intent(getContext(), ImageViewActivity.class);
                // Rebuilds the full path as folder + "/" + name, for example
                // ".../.Statuses/abc.jpg". The position indexes fileslist, the same list the
                // adapter shows.
                in.putExtra("path", file.getAbsolutePath() + "/" + fileslist.get(position));
                startActivity(in);
            }

            // Long presses are accepted but do nothing.
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }
}
