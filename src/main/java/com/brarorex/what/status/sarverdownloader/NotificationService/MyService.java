/*
 * A started service that scans the hidden .Statuses folder on external storage once, when it is
 * created. It posts a notification for each image file name and then each video file name that
 * StatusFileFilter accepts. Binding is not supported, because onBind throws, so it works only when
 * started. The scan is posted to a Handler created with the service, so it runs on the main thread
 * after onCreate returns. All notifications share id 0, so each one replaces the one before.
 */
package com.brarorex.what.status.sarverdownloader.NotificationService;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.brarorex.what.status.sarverdownloader.FirstActivity;
import com.brarorex.what.status.sarverdownloader.R;
import com.brarorex.what.status.sarverdownloader.util.Logger;
import com.brarorex.what.status.sarverdownloader.util.StatusFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MyService extends Service {
    /**
     * Created together with the service on the main thread, so posted work runs on that thread's
     * looper.
     */
    private Handler handler = new Handler();
    private Timer timer =  null;

    public MyService() {
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Any bind request gets this exception; the service only works when it is started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {

        // Posting defers the toast and both scans until after onCreate returns. The scans still do
        // their file I/O on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(MyService.this, "Service is running", Toast.LENGTH_SHORT).show();

                // Images are scanned before videos, so a folder with 2 images and 1 video calls
                // showStatusNotification three times.
                scanImageStatuses();
                scanVideoStatuses();

            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Toast.makeText(this, "Service is Destroyed", Toast.LENGTH_SHORT).show();
    }



    /**
     * Builds and posts the "New Status Upload" notification. Both scan methods call it once for
     * each matching file.
     */
    public void showStatusNotification(){
        Intent intent = new Intent(this, FirstActivity.class);
        // CLEAR_TOP removes any activities above an existing FirstActivity in its task when the
        // notification is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent launch only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_ONE_SHOT);

        // notification sound from the app's raw resources
        Uri audiouri=  Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notification_tone);
        // Channel id "CH_ID" must match the channel created below. On API 26 and above the
        // channel's sound and importance apply, and the builder's sound, lights and vibration are
        // ignored.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "CH_ID")
                .setSmallIcon(R.drawable.image_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("New Status Upload")
                .setAutoCancel(true)
                .setLights(Color.MAGENTA, 500, 500)
                .setSound(audiouri)
                .setVibrate(new long[]{1000,1000})
                .setContentIntent(pendingIntent)
                ;

        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        // On API 26 and above the channel must exist before notify. Creating it again with the
        // same id leaves the existing channel's sound and importance unchanged.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O && audiouri != null){
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();

            // IMPORTANCE_HIGH lets notifications on this channel make sound and show as heads-up.
            NotificationChannel notificationChannel = new NotificationChannel("CH_ID", "Testing_Audio",NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(audiouri,audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // With the fixed id 0, each call replaces the earlier notification rather than adding
        // another.
        notificationManager.notify(0,builder.build());
    }

    private void scanImageStatuses() {

        ArrayList<Integer> imageList = new ArrayList<>();
        Log.i("LOAD", "------------- " + Environment.getExternalStorageDirectory());
        Log.i("LOAD", "------------- " + Environment.getExternalStorageDirectory().getAbsolutePath());
        Log.i("LOAD", "------------- " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
        // The external storage root plus the fixed .Statuses subpath, the same folder the image
        // list fragment reads.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
        Log.i("LOAD", "------------- " + file.getAbsolutePath());

        String[] children = file.list();


        final ArrayList<String> fileslist = new ArrayList<>();

        // list() returns null when the folder is missing or unreadable
        if (children != null) {
            for (String child : children) {
                Log.i("LOAD", "------------- " + child);
                if (StatusFileFilter.isImageFile(child)) {
                    fileslist.add(child);
                    // Fires inside the loop, once for every accepted image name rather than once
                    // per scan.
                    showStatusNotification();
                }
            }
        }
        Log.i("LOAD", "------------- ? " + file.canRead());

    }

    /**
     * Scans the same folder in the same way as scanImageStatuses, filtering with isVideoFile
     * instead.
     */
    private void scanVideoStatuses() {
        List<Integer> imageList = new ArrayList<>();



        Log.i("LOAD", "------------- " + Environment.getExternalStorageDirectory());

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/WhatsApp/Media/.Statuses/");
        Log.i("LOAD", "------------- " + file.getAbsolutePath());

        String[] children = file.list();


        final ArrayList<String> fileslist = new ArrayList<>();

        // list() returns null when the folder is missing or unreadable
        if (children != null) {
            for (String child : children) {
                Log.i("LOAD", "------------- " + child);
                if (StatusFileFilter.isVideoFile(child)) {
                    fileslist.add(child);
                    // Posts one notification for every accepted video name.
                    showStatusNotification();
                }
            }
        }
        Log.i("LOAD", "------------- ? " + file.canRead());


        Logger logger = new Logger();
        logger.log(Environment.getExternalStorageState());

        for (int i = 0; i < 20; i++) {
            imageList.add(i);
        }


    }
}
