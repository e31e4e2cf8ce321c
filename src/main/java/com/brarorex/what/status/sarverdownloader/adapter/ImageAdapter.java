/*
 * Fills a RecyclerView with images decoded from files in one folder, one row for each name in the
 * list given at construction. Each bind joins basePath and a name with "/" and decodes the whole
 * file into the row's ImageView on the thread that binds it.
 */
package com.brarorex.what.status.sarverdownloader.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarorex.what.status.sarverdownloader.R;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private ArrayList<String> imageNames;
    private String basePath;

    public ImageAdapter(ArrayList<String> imageNames, String basePath) {
        this.imageNames = imageNames;
        this.basePath = basePath;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, null);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // decodeFile returns null for an unreadable or non-image file, and setImageBitmap(null)
        // then leaves the row blank.
        Bitmap bitmap = BitmapFactory.decodeFile(basePath + "/" + imageNames.get(position));
        holder.imageView.setImageBitmap(bitmap);
    }

    @Override
    public int getItemCount(){
        // The count follows the caller's list, which the adapter holds by reference.
        return imageNames.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.statusItem_imageView);
        }

    }
}
