/*
 * Lists e-book entries in a RecyclerView, and each row offers download, view and share actions for
 * a PDF. Binding fills in the name, the brief (or a fallback string) and a 1-based row number. It
 * then scans an uploadFiles folder under the public Downloads directory, and a file whose name
 * matches the third slash-separated segment of the row's path marks the row as downloaded.
 * Download passes the path, title and brief to DownloadServiceEBook as intent extras. View and
 * share build a Uri to the local copy, and sdCardRoot, which binding sets, locates that copy for
 * the view action.
 */
package org.pelrevik.counsling;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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

/**
 * Each row maps to the item at the same index, and the adapter keeps the caller's list itself
 * rather than a copy.
 */
public class DataAdapterEBook extends RecyclerView.Adapter<DataAdapterEBook.ViewHolder> {
    private ArrayList<CounsellingVideosApi> items;
    private Context context;
    String strName;
    public static String strFileName = "";
    /**
     * Points at Downloads/uploadFiles and is assigned on every bind, so it is already set before
     * any row's view button can be clicked.
     */
    File sdCardRoot;
    static String strVideoTitle ="";
    static String strVideoBrief = "";

    public DataAdapterEBook(ArrayList<CounsellingVideosApi> data, Context context) {
        this.items = data;
        this.context = context;
    }

    /**
     * Looks up the row's views once per inflated row, so onBindViewHolder only sets text,
     * visibility and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_api_level, textView_count;
        private ImageView imageViewFileType;
        private ImageView iv_download;
        private ImageView iv_watch;
        private ImageView shareImageView;

        public ViewHolder(View v) {
            super(v);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            textView_count = (TextView) v.findViewById(R.id.textView_count);
            tv_api_level = (TextView) v.findViewById(R.id.tv_api_level);
            iv_download = (ImageView) v.findViewById(R.id.downloadImageView);
            iv_watch = (ImageView) v.findViewById(R.id.watchImageView);
            imageViewFileType = (ImageView)v.findViewById(R.id.imageViewFileType);
            shareImageView = v.findViewById(R.id.shareImageView);
            // Every row of this adapter is an e-book, so the file-type icon is fixed here rather
            // than per bind.
            imageViewFileType.setBackgroundResource(R.drawable.coun_ebook);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still applies its layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.counselling_row, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_name.setText(items.get(position).getFile_name());
        if(!TextUtils.isEmpty(items.get(position).getBrief() )){

            holder.tv_api_level.setText(items.get(position).getBrief());
        }
        else {
            holder.tv_api_level.setText(context.getString(R.string.lb_com_ebook));
        }
        // The row number is the position plus one, so position 0 shows "1".
        holder.textView_count.setText("" + (position + 1));

        holder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                try {
                    if (Utilities.isNetworkAvailable(context)) {
                        if (items.get(position).getFile_path() != null) {
                            // A Java null, an empty string and the literal text "null" all count
                            // as no media and lead to the same alert.
                            if (items.get(position).getFile_path().equals("") || items.get(position).getFile_path().equals("null")) {
                                showAlert(context.getResources().getString(R.string.media_not_available));
                            } else {
                                // These statics are shared by every adapter instance, and the last
                                // click overwrites them. startDownload() puts them in the intent's
                                // extras, so each download keeps the item it was started for.
                                strFileName = items.get(position).getFile_path().toString();
                                strVideoTitle = items.get(position).getFile_name().toString();
                                // A missing brief becomes "Video" in the values sent to the
                                // download service.
                                if(items.get(position).getBrief()==null || items.get(position).getBrief().equals("")){
                                    strVideoBrief = "Video";
                                }else {
                                    strVideoBrief = items.get(position).getBrief().toString();
                                }
                                startDownload();
                            }
                        } else {
                            showAlert(context.getResources().getString(R.string.media_not_available));
                        }
                    } else {
                        // Without a network the download is not started and only a toast appears;
                        // any exception inside this handler is printed, not rethrown.
                        Toast.makeText(context.getApplicationContext(),
                                R.string.lb_ma_pcyi, Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        holder.shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items.get(position).getFile_path() != null) {
                    if (items.get(position).getFile_path().equals("") || items.get(position).getFile_path().equals("null")) {
                        showAlert(context.getResources().getString(R.string.media_not_available));
                    } else {
                        strFileName = items.get(position).getFile_path().toString();
                        strVideoTitle = items.get(position).getFile_name().toString();
                        if(items.get(position).getBrief()==null || items.get(position).getBrief().equals("")){
                            strVideoBrief = "Video";
                        }else {
                            strVideoBrief = items.get(position).getBrief().toString();
                        }
                        PrintLogClass.printLogE("Path 1",strFileName);
                        // Precondition: the path has at least three "/" segments. For example
                        // "/docs/guide.pdf" splits into "", "docs" and "guide.pdf", so index 2
                        // gives "guide.pdf".
                        String[] fileName = strFileName.split("/");

                        String localName = fileName[2];

                        String strExternalStorageState = Environment.getExternalStoragePublicDirectory(Environment
                                .DIRECTORY_DOWNLOADS).toString();
                        // The local copy is expected at Downloads/uploadFiles/<localName>, the
                        // same folder that binding scans.
                        File newFolderImage = new File(strExternalStorageState , "uploadFiles");
                        String path = newFolderImage.toString()+"/"+localName;
                        File file = new File(path);

                        Uri uri = null;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(context,
                                    "org.pelrevik.eanmapp.provider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }

                        // The context must be an Activity for this cast. The shared stream is
                        // typed as application/pdf.
                        ShareCompat.IntentBuilder.from((Activity) context).setStream(uri).setType("application/pdf").setChooserTitle("Share video...").startChooser();
                    }
                } else {
                    showAlert(context.getResources().getString(R.string.media_not_available));
                }
            }
        });
        holder.iv_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items.get(position).getFile_path() != null) {
                    if (items.get(position).getFile_path().equals("") || items.get(position).getFile_path().equals("null")) {
                        showAlert(context.getResources().getString(R.string.media_not_available));
                    } else {
                        strFileName = items.get(position).getFile_path().toString();
                        strVideoTitle = items.get(position).getFile_name().toString();
                        if(items.get(position).getBrief()==null || items.get(position).getBrief().equals("")){
                            strVideoBrief = "Video";
                        }else {
                            strVideoBrief = items.get(position).getBrief().toString();
                        }
                        String[] fileName = strFileName.split("/");

                        String localName = fileName[2];
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Builds the same uploadFiles path as sharing does, but from the folder
                        // stored by the last bind.
                        File pdfFile = new File(sdCardRoot + "/" + localName);
                        Uri pdfUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.provider", pdfFile)
                                : Uri.fromFile(pdfFile);
                        intent.setDataAndType(pdfUri, "application/pdf");
                        // NO_HISTORY keeps the viewer out of the back stack, and
                        // GRANT_READ_URI_PERMISSION lets the chosen app read the content Uri.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent intent2 = Intent.createChooser(intent, "Open File");
                        try {
                            context.startActivity(intent2);
                        } catch (ActivityNotFoundException e) {
                            // No PDF viewer available: send the user to the store page of a PDF reader
                            Uri uri = Uri.parse("market://details?id=com.adobe.reader&hl=en");
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // NEW_TASK and MULTIPLE_TASK open the store page as a separate task.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                context.startActivity(goToMarket);
                            } catch (ActivityNotFoundException e2) {
                                // Used when no app handles market: links; it opens the same
                                // listing as a web page.
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=com.adobe.reader&hl=en")));
                            }
                        }
                    }
                } else {
                    showAlert(context.getResources().getString(R.string.media_not_available));
                }
            }
        });

        // Creates the Download folder under the storage root if it is missing. mkdir makes only
        // the last folder level and its result is ignored.
        File createdFolder = new File(Environment.getExternalStorageDirectory() + "/Download");
        if (!createdFolder.exists()) {
            createdFolder.mkdir();
        }

        // The uploadFiles folder sits inside the public Downloads directory; since mkdir creates a
        // single level, Downloads must already exist.
        sdCardRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "uploadFiles");
        if (!sdCardRoot.exists()) {
            sdCardRoot.mkdir();
        }

        // Show the view and share buttons when the file is already downloaded
        String fileName;
        // listFiles() returns null if the folder cannot be read, and the scan is then skipped. The
        // scan runs once per bind, and its cost grows with the number of downloaded files.
        File[] downloadedFiles = sdCardRoot.listFiles();
        for (File file : downloadedFiles != null ? downloadedFiles : new File[0]) {
            if (file.isFile()) {
                fileName = file.toString();

                PrintLogClass.printLogE("path:", fileName);
                // The character after the last "/" starts the file name, so
                // ".../uploadFiles/guide.pdf" yields "guide.pdf".
                int pos = fileName.lastIndexOf("/");
                String fileNamez = "";
                if (items.get(position).getFile_path() != null) {
                    if (!items.get(position).getFile_path().equals("") && !items.get(position).getFile_path().equals("null")) {
                        pos = pos + 1;
                        fileNamez = fileName.substring(pos, fileName.length());
                        String rowPath = items.get(position).getFile_path();
                        String[] fileName1 = rowPath.split("/");

                        // Uses the same third-segment rule as the share and view handlers, so a
                        // match means those handlers will find this file.
                        strName = fileName1[2];
                        // The match ignores case, so "Guide.PDF" on disk marks a row whose path
                        // ends in "guide.pdf" as downloaded.
                        if (fileNamez.equalsIgnoreCase(strName)) {
                            PrintLogClass.printLogE("eBook V:", fileNamez + " - " + items.get(position).getFile_path().toString());
                            holder.iv_download.setVisibility(View.GONE);
                            holder.iv_watch.setVisibility(View.VISIBLE);
                            holder.iv_watch.setImageResource(R.drawable.view);
                            holder.shareImageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

    }

    // Return the size arraylist
    @Override
    public int getItemCount() {
        // One row per list item, with no header or footer rows.
        return items.size();
    }


    /**
     * Copies the shared static values into the intent at the moment of the call, so the service
     * gets this click's item. The service is started, not bound, and the adapter keeps no
     * reference to it.
     */
    private void startDownload() {
        Intent intent = new Intent(context, DownloadServiceEBook.class);
        intent.putExtra("strFileName", strFileName);
        intent.putExtra("strVideoTitle", strVideoTitle);
        intent.putExtra("strVideoBrief", strVideoBrief);
        context.startService(intent);
    }

    /**
     * method used to showAlert
     */
    public void showAlert(String strMessage) {
        // The dialog can be cancelled by touching outside it, and the OK listener does nothing
        // beyond the default dismiss of a positive button.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.lb_logistic_al)).
                setMessage(strMessage).setPositiveButton(context.getResources().getString(R.string.lb_logistic_ok),
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alertDialogBuilder.show();

    }


    /**
     * Returning the position gives each row its own view type. A recycled holder is therefore only
     * reused for the same position, so visibility set by an earlier bind belongs to the same item.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
