/*
 * Binds a list of counselling items to rows that show a name, a brief or fallback label, a 1-based
 * number, and download, watch and share icons. On each bind the adapter scans
 * Downloads/uploadFiles. When a file there has the same last path segment as the row's file path,
 * the row hides download and shows watch and share. Download copies the tapped item into static
 * fields and starts DownloadServiceVideo. Watch and share build a Uri for the local copy and pass
 * it to a viewer, VideoPlayerActivity or a share chooser. When arep_id is 6, rows use the
 * e-tutorial label, a view icon and an image viewer instead of the video player.
 */
package org.pelrevik.counsling;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.Utilities;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.vhnd.MyConstant;

public class DataAdapterVideo extends RecyclerView.Adapter<DataAdapterVideo.ViewHolder> {

    /**
     * Selects between the two kinds of content; only the value 6 is tested, and any other value
     * takes the video branch in every method.
     */
    int arep_id;
    /**
     * These statics hold the item last tapped. startDownload() hands them to DownloadServiceVideo in
     * the intent's extras, so each download keeps the item it was started for.
     */
    static String strVideoTitle = "";
    static String strVideoBrief = "";
    public static String strFileName = "";
    /**
     * Last segment of the bound row's file path, set during the folder scan in onBindViewHolder
     * and compared with each downloaded file's name.
     */
    String strName;
    /**
     * The Downloads/uploadFiles folder, created on bind if absent and then scanned for local
     * copies.
     */
    File sdCardRoot;

    /**
     * The adapter keeps the caller's list reference, so getItemCount and each click read whatever
     * the list holds at that moment.
     */
    private ArrayList<CounsellingVideosApi> videoList;

    /**
     * Used for strings, dialogs, Toasts, starting activities and starting the service; the share
     * click casts it to Activity.
     */
    private Context context;

    public DataAdapterVideo(ArrayList<CounsellingVideosApi> videoList, Context context, int arep_id) {

        this.videoList = videoList;
        this.context = context;
        this.arep_id = arep_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.counselling_row, parent, false);
        return new ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.linearLayoutBackground.setBackgroundResource(MyConstant.getHeterogenousValue(position));
        holder.tv_name.setText(videoList.get(position).getFile_name());

        // A non-empty brief is shown as is; a null or empty one falls back to a label chosen by
        // arep_id.
        if (!TextUtils.isEmpty(videoList.get(position).getBrief())) {

            holder.tv_api_level.setText(videoList.get(position).getBrief());
        } else {
            if (arep_id == 6) {
                holder.tv_api_level.setText(context.getString(R.string.lb_com_etutorials));
            } else {
                holder.tv_api_level.setText(context.getString(R.string.lb_com_video));
            }
        }
        // Row numbers are 1-based: position 0 shows "1".
        holder.textView_count.setText("" + (position + 1));

        // The listener captures position at bind time and reads videoList.get(position) only when
        // tapped.
        holder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Without a network only a Toast is shown, and nothing is stored or started.
                    if (Utilities.isNetworkAvailable(context)) {
                        if (videoList.get(position).getFile_path() != null) {
                            // A path counts as missing when it is null, empty or the literal text
                            // "null"; each of these shows the media-not-available alert instead.
                            if (!((videoList.get(position).getFile_path().equals("")) || (videoList.get(position).getFile_path().equals("null")))) {
                            strFileName = videoList.get(position).getFile_path();
                            strVideoTitle = videoList.get(position).getFile_name();
                            if (!TextUtils.isEmpty(videoList.get(position).getBrief())) {
                                strVideoBrief = videoList.get(position).getBrief();
                            } else {
                                // A missing brief is sent as "Video" so the download notification
                                // still has text.
                                strVideoBrief = "Video";
                            }
                            // The three static fields must be assigned before the service is
                            // started, since startDownload() puts them in the intent's extras.
                            startDownload();
                        } else {
                                showAlert(context.getResources().getString(R.string.media_not_available));

                        }
                        } else {
                            showAlert(context.getResources().getString(R.string.media_not_available));

                        }
                        } else{
                            Toast.makeText(context.getApplicationContext(), R.string.lb_ma_pcyi, Toast.LENGTH_LONG).show();
                        }
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });

        // Watch does not check the network; it opens the copy expected under
        // Downloads/uploadFiles.
        holder.iv_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoList.get(position).getFile_path() != null) {
                    if (!((videoList.get(position).getFile_path().equals("")) || (videoList.get(position).getFile_path().equals("null")))) {
                    strFileName = videoList.get(position).getFile_path();
                    strVideoTitle = videoList.get(position).getFile_name();
                    if (!TextUtils.isEmpty(videoList.get(position).getBrief())) {
                        strVideoBrief = videoList.get(position).getBrief();
                    } else {
                        strVideoBrief = "Video";
                    }

                    PrintLogClass.printLogE("Path 1", strFileName);
                    // The local name is the third "/"-separated part: "/uploadFiles/a.mp4" splits
                    // into "", "uploadFiles" and "a.mp4", so index 2 is "a.mp4".
                    String pathParts[] = strFileName.split("/");
                    String strShortName = pathParts[2];

                    String filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "uploadFiles").toString() + "/" + strShortName;

                    Uri uri;
                    File file = new File(filePath);
                    // From Android N (API 24) the file is exposed through the FileProvider
                    // authority as a content Uri; older versions get a plain file Uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.provider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }

                    // For arep_id 6 the local file opens as an image in an app the user picks,
                    // with read access granted on the Uri; otherwise the in-app player gets the
                    // item's full file path and resolves it under Download itself.
                    if (arep_id == 6) {

                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        intent.setDataAndType(uri, "image/*");
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(Intent.createChooser(intent, "Open File"));
                    } else {
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("videoUrl", strFileName);
                        context.startActivity(intent);

                    }

                } else {
                        showAlert(context.getResources().getString(R.string.media_not_available));

                }
                } else {
                    showAlert(context.getResources().getString(R.string.media_not_available));

            }

            }
        });

            holder.shareImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoList.get(position).getFile_path() != null) {
                        if (!((videoList.get(position).getFile_path().equals("")) || (videoList.get(position).getFile_path().equals("null")))) {
                        strFileName = videoList.get(position).getFile_path().toString();
                        strVideoTitle = videoList.get(position).getFile_name().toString();
                        if (!TextUtils.isEmpty(videoList.get(position).getBrief())) {
                            strVideoBrief = videoList.get(position).getBrief().toString();
                        } else {
                            strVideoBrief = "Video";
                        }

                        PrintLogClass.printLogE("Path 1", strFileName);
                        String pathParts[] = strFileName.split("/");
                        // This local strFileName shadows the static field; the static keeps the
                        // full server path, while the local holds only the file name.
                        String strFileName = pathParts[2];

                        String filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "uploadFiles").toString() + "/" + strFileName;

                        Uri uri;
                        File file = new File(filePath);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.provider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        // The cast requires the adapter to have been created with an Activity
                        // context.
                        ShareCompat.IntentBuilder.from((Activity) context)
                                .setStream(uri)
                                .setType("video/*")
                                .setChooserTitle("Share video...")
                                .startChooser();
                    } else {
                        showAlert(context.getResources().getString(R.string.media_not_available));

                }
                    } else {
                            showAlert(context.getResources().getString(R.string.media_not_available));

                    }
                }
            });



        // Both folders are created on every bind if absent; mkdir makes only the last level, so
        // uploadFiles is created only when its parent exists.
        File folder = new File(Environment.getExternalStorageDirectory() + "/Download");
        if (!folder.exists()) {
            folder.mkdir();
        }

        sdCardRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "uploadFiles");
        if (!sdCardRoot.exists()) {
            sdCardRoot.mkdir();
        }


        // Show watch and share instead of download when the file is already on the device
        try {
            // listFiles() returns null if the directory cannot be read. The scan is then skipped,
            // and the row keeps its layout's default icon visibility.
            File[] downloadedFiles = sdCardRoot.listFiles();
            // Each regular file is compared by name; subdirectories are skipped.
            for (File downloadedFile : downloadedFiles != null ? downloadedFiles : new File[0]) {
                if (downloadedFile.isFile()) {
                    try {
                        String strFilePath = downloadedFile.toString();

                        PrintLogClass.printLogD("path:", strFilePath);

                        // Takes the text after the last "/": ".../uploadFiles/a.mp4" gives
                        // "a.mp4".
                        String strFileName = strFilePath.substring(strFilePath.lastIndexOf("/") + 1, strFilePath.length());

                        PrintLogClass.printLogD("name:", strFileName);

                        // The row's path is checked again for each file, using the same null,
                        // empty and "null" rules as the clicks.
                        if ((videoList.get(position).getFile_path() != null) && !(videoList.get(position).getFile_path().equals("")) && !(videoList.get(position).getFile_path().equals("null"))) {

                            strName = videoList.get(position).getFile_path().toString();
                            PrintLogClass.printLogD("strName:", strName);

                            String strEditName[] = strName.split("/");
                            strName = strEditName[2];

                            // The match ignores case, so "A.MP4" on disk matches "a.mp4" in the
                            // item.
                            if (strFileName.equalsIgnoreCase(strName)) {

                                // Only a match changes visibility; a row with no match keeps its
                                // current icon visibility.
                                holder.iv_download.setVisibility(View.GONE);
                                holder.iv_watch.setVisibility(View.VISIBLE);
                                holder.shareImageView.setVisibility(View.VISIBLE);

                                if (arep_id == 6) {
                                    holder.iv_watch.setImageResource(R.drawable.view);
                                } else {

                                    holder.iv_watch.setImageResource(R.drawable.couns_08);
                                }


                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // One row per list item; an empty list shows no rows.
        return videoList.size();
    }

    /**
     * Starts DownloadServiceVideo with the static fields set just before as the intent's extras.
     */
    private void startDownload() {
        Intent intent = new Intent(context, DownloadServiceVideo.class);
        intent.putExtra("strFileName", strFileName);
        intent.putExtra("strVideoTitle", strVideoTitle);
        intent.putExtra("strVideoBrief", strVideoBrief);
        context.startService(intent);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the row's views once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        private TextView tv_name;
        private TextView tv_api_level;
        private ImageView iv_download;
        private ImageView iv_watch;
        private ImageView imageViewFileType;
        LinearLayout linearLayoutBackground;
        private ImageView shareImageView;
        TextView textView_count;

        public ViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            textView_count = (TextView) itemView.findViewById(R.id.textView_count);
            tv_api_level = (TextView) itemView.findViewById(R.id.tv_api_level);
            iv_download = (ImageView) itemView.findViewById(R.id.downloadImageView);
            iv_watch = (ImageView) itemView.findViewById(R.id.watchImageView);
            imageViewFileType = (ImageView) itemView.findViewById(R.id.imageViewFileType);
            linearLayoutBackground = (LinearLayout) itemView.findViewById(R.id.linearLayoutBackground);
            shareImageView = (ImageView) itemView.findViewById(R.id.shareImageView);
            // Every row gets the same video file-type icon, whatever arep_id is.
            imageViewFileType.setBackgroundResource(R.drawable.video_counselling_01);


        }
    }

    // Method to show Alert Dialog

    public void showAlert(String strMessage) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setCancelable(true);
        alertDialog.setTitle(context.getResources().getString(R.string.lb_logistic_al));

        alertDialog.setMessage(strMessage);
        alertDialog.setPositiveButton(context.getResources().getString(R.string.lb_logistic_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();
    }
}
