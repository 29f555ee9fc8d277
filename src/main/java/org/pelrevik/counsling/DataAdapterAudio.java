/*
 * Fills each counselling audio row from a CounsellingVideosApi entry and wires its three buttons.
 * Download fetches file_path from the counselling file server on a background task into
 * Downloads/uploadFiles, and on success broadcasts progress 100 so the screen can refresh. A row
 * whose file already exists shows play and share instead of download. Play and stop go through the
 * static MediaPlayer mp and playingFile, which every row shares, so starting one row stops any
 * other.
 */
package org.pelrevik.counsling;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.AudioList;
import org.pelrevik.eanmapp.ConstantsUrls;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.Utilities;

import retrofit2.Retrofit;

/**
 * Rows of AudioList: download an audio file into Downloads + file_path (progress 100 is sent to
 * AudioList by its MESSAGE_PROGRESS broadcast), then play/stop it with the one shared player mp,
 * or share it.
 */
public class DataAdapterAudio extends RecyclerView.Adapter<DataAdapterAudio.ViewHolder> {

    /** The player of every audio row; AudioList stops and releases it when the user goes back. */
    public static MediaPlayer mp;
    /**
     * Path of the file mp is playing, or "" when nothing is; static like mp, so a click on any row
     * sees it.
     */
    private static String playingFile = "";
    private ArrayList<CounsellingVideosApi> audioList;
    private Context context;
    /**
     * Downloads/uploadFiles; both the download and the row's existence check resolve file names
     * against it.
     */
    private File sdCardRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "uploadFiles");

    public DataAdapterAudio(ArrayList<CounsellingVideosApi> audioList, AudioList context) {
        this.audioList = audioList;
        this.context = context;
        // Each new adapter puts a fresh player in mp, which all rows of this adapter then use.
        mp = new MediaPlayer();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.counselling_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CounsellingVideosApi audio = audioList.get(position);
        holder.tv_name.setText(audio.getFile_name());
        // An empty brief falls back to a generic audio label.
        holder.tv_api_level.setText(!TextUtils.isEmpty(audio.getBrief()) ? audio.getBrief() : context.getString(R.string.lb_com_audio));
        holder.textView_count.setText("" + (position + 1));

        final String filePath = audio.getFile_path();
        // file_path is "/uploadFiles/<name>"; a missing path (null, "" or "null") has no file
        final boolean hasFile = filePath != null && !filePath.equals("") && !filePath.equals("null");
        // Only the last path segment is used, so "/uploadFiles/talk.mp3" becomes
        // Downloads/uploadFiles/talk.mp3. Without a path the name is empty and file is the folder
        // itself, which isFile() rejects.
        final File file = new File(sdCardRoot, hasFile ? filePath.substring(filePath.lastIndexOf("/") + 1) : "");
        // Buttons are never switched back here; each position has its own view type, so a holder
        // keeps its own row.
        if (hasFile && file.isFile()) {
            holder.iv_download.setVisibility(View.GONE);
            holder.iv_watch.setVisibility(View.VISIBLE);
            holder.shareImageView.setVisibility(View.VISIBLE);
        }

        holder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry without a path shows an alert, and no network shows a toast; only
                // otherwise does a download start.
                if (!hasFile) {
                    showAlert(context.getString(R.string.media_not_available));
                } else if (Utilities.isNetworkAvailable(context)) {
                    startDownload(filePath);
                } else {
                    Toast.makeText(context.getApplicationContext(), R.string.lb_ma_pcyi, Toast.LENGTH_LONG).show();
                }
            }
        });

        holder.iv_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second click on the row that is playing stops it
                boolean sameFile = mp.isPlaying() && playingFile.equals(file.getPath());
                // reset() returns the player to the idle state, the only state in which
                // setDataSource is accepted.
                mp.reset();
                playingFile = "";
                if (sameFile) {
                    return;
                }
                try {
                    mp.setDataSource(file.getPath());
                    mp.prepare();
                    mp.start();
                    // Recorded only after start() succeeds, so a failed prepare leaves playingFile
                    // empty.
                    playingFile = file.getPath();
                } catch (IOException e) {
                    e.printStackTrace();
                    showAlert(context.getString(R.string.media_not_available));
                }
            }
        });

        holder.shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority must match a FileProvider the app declares, with paths that cover
                // Downloads/uploadFiles; otherwise getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.provider", file);
                ShareCompat.IntentBuilder.from((Activity) context).setStream(uri).setType("audio/*")
                        .setChooserTitle("Share audio...").startChooser();
            }
        });
    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }

    /** As for video and e-books, but on a task, since no service is declared for audio. */
    private void startDownload(final String filePath) {
        AppUtils.executeAsyncTask(new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    Retrofit retrofit = new Retrofit.Builder().baseUrl(ConstantsUrls.COUNSELLING_FILE_URL).build();
                    // A failed response gives a null body, and the NullPointerException that
                    // follows lands in the outer catch, so the task reports false.
                    ResponseBody body = retrofit.create(RetrofitInterfaceVideo.class).downloadFile(filePath).execute().body();
                    sdCardRoot.mkdirs();
                    File outputFile = new File(sdCardRoot, filePath.substring(filePath.lastIndexOf("/") + 1));
                    try (InputStream input = body.byteStream(); OutputStream output = new FileOutputStream(outputFile)) {
                        byte[] data = new byte[4096];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                    } catch (IOException e) {
                        // The partial file is removed, since the row treats any existing file as
                        // downloaded; then the error is passed on.
                        outputFile.delete();
                        throw e;
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean done) {
                // Runs on the main thread; success sends only the final progress 100, with no
                // values in between, and failure shows a toast.
                if (done) {
                    Download download = new Download();
                    download.setProgress(100);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                            new Intent(AudioList.MESSAGE_PROGRESS).putExtra("download", download));
                } else {
                    Toast.makeText(context, R.string.unable_to_download, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct type for each position keeps RecyclerView from moving a holder between rows,
        // so the visibility set in onBindViewHolder stays with its row.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_api_level, textView_count;
        private ImageView iv_download, iv_watch, shareImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            textView_count = itemView.findViewById(R.id.textView_count);
            tv_api_level = itemView.findViewById(R.id.tv_api_level);
            iv_download = itemView.findViewById(R.id.downloadImageView);
            iv_watch = itemView.findViewById(R.id.watchImageView);
            shareImageView = itemView.findViewById(R.id.shareImageView);
            ((ImageView) itemView.findViewById(R.id.imageViewFileType)).setBackgroundResource(R.drawable.counsel_audio);
        }
    }

    public void showAlert(String strMessage) {
        // Alert with a single OK button that only closes it; back or a tap outside also closes it.
        new AlertDialog.Builder(context).setCancelable(true)
                .setTitle(context.getString(R.string.lb_logistic_al)).setMessage(strMessage)
                .setPositiveButton(context.getString(R.string.lb_logistic_ok), null).show();
    }
}
