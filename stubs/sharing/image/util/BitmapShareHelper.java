/*
 * Replacement for an outside sharing helper that no registry serves: it writes a bitmap as a JPEG
 * file and offers that file through a share chooser.
 */
package sharing.image.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapShareHelper {

    /**
     * Writes bitmap as a JPEG into folder (null: the app's save folder, statusDownloder) under
     * fileName (null: a name from the current time), then starts a chooser titled chooserTitle
     * (null: "Share Image") for ACTION_SEND of that file. A null bitmap writes and shares nothing.
     */
    public static void saveAndShare(Context context, Bitmap bitmap, File folder, String fileName, String chooserTitle) {
        if (bitmap == null) {
            return;
        }
        if (folder == null) {
            folder = new File(Environment.getExternalStorageDirectory(), "statusDownloder");
        }
        if (fileName == null) {
            fileName = "Image-" + System.currentTimeMillis() + ".jpg";
        }
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        context.startActivity(Intent.createChooser(share, chooserTitle == null ? "Share Image" : chooserTitle));
    }
}
