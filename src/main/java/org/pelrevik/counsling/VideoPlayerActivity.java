/*
 * Plays a downloaded video full screen. It appends the "videoUrl" extra to the external storage
 * root plus "/Download" and passes that path as a Uri to a FullscreenVideoLayout. If the layout
 * throws IOException, a Toast reports it.
 */
package org.pelrevik.counsling;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.github.rtoshiro.view.video.FullscreenVideoLayout;

import java.io.IOException;

import org.pelrevik.eanmapp.R;
import org.pelrevik.utils.PrintLogClass;

public class VideoPlayerActivity extends Activity {

    private FullscreenVideoLayout videoLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_video_view);
        String fileName = getIntent().getStringExtra("videoUrl");
        PrintLogClass.printLogE("Path 2", fileName);
        // The extra is appended with no separator, so it needs a leading "/": "/uploadFiles/a.mp4"
        // gives ".../Download/uploadFiles/a.mp4".
        String videopath = Environment.getExternalStorageDirectory() + "/Download" + fileName;
        videoLayout = (FullscreenVideoLayout) findViewById(R.id.videoview);
        videoLayout.setActivity(this);
        Uri videoUri = Uri.parse(videopath);
        try {
            videoLayout.setVideoURI(videoUri);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to play this video", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
