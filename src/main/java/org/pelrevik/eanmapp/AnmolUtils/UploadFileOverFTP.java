/*
 * Exports the app database into a zip file through SqliteExporter and uploads that file to an FTP
 * server on a background AsyncTask, reporting the outcome with toasts. startFtpUpload stores the
 * sub id, state code and context, fetches the shared DBAdapter and reads the server URL and
 * password from string resources, then starts UploadTask. The task runs uploadFile off the UI
 * thread, and its onPostExecute reports failure and deletes the zip. uploadFile and the task share
 * mZipFile, mUploadFailed and mFtpClient through the enclosing instance, so the adapter lookup and
 * setFTPValues must run before startUpload, or the export or URL parse throws and the run is
 * recorded as failed.
 */
package org.pelrevik.eanmapp.AnmolUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import it.sauronsoftware.ftp4j.FTPClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;
import org.pelrevik.utils.PrintLogClass;

public class UploadFileOverFTP {

    private static String TAG = "MyFtp";
    /**
     * Single shared instance handed out by getInstance.
     */
    private static UploadFileOverFTP ourInstance;

    private String subId, state_code;
    private String ZIP_DIR_NAME;
    private String FTP_SERVER_URL = "";
    private String USERNAME = "";
    private String PASSWORD = "";
    private String DATABASE_NAME = "appnic.db";
    private String mStrSourcePath;
    private String mStrSourcePathReport;
    private FTPClient mFtpClient = null;
    private File sqlFile;
    /**
     * Latest started task, kept so that a new start can cancel one still running.
     */
    private AsyncTask mMyTask;
    private DBAdapter mydb;
    private Context mContext;

    /**
     * Set by uploadFile on the background thread and read by onPostExecute on the UI thread to
     * delete the zip.
     */
    private File mZipFile;
    /**
     * Reset to false at the start of each uploadFile run and set only in its catch block.
     */
    private boolean mUploadFailed;

    public UploadFileOverFTP(Context context) {

        // Path of the database file directly under external storage, for example a storage root of
        // /storage/emulated/0 gives /storage/emulated/0/appnic.db.
        mStrSourcePath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + DATABASE_NAME;
        sqlFile = new File(mStrSourcePath);
        mStrSourcePathReport = Environment.getExternalStorageDirectory().getPath()
                + File.separator
                + "report";
        mContext = context;
    }

    /**
     * The first call creates the instance with its context; later calls return that same instance
     * and ignore their argument, which is why startFtpUpload and startUpload overwrite mContext.
     */
    public static UploadFileOverFTP getInstance(Context context) {
        if (ourInstance != null) return ourInstance;
        ourInstance = new UploadFileOverFTP(context);
        return ourInstance;
    }

    /**
     * Any exception during setup is printed and swallowed, so the caller gets no signal that the
     * upload never started.
     */
    public void startFtpUpload(Activity context, String subId, String stateCode) {
        try {
            this.subId = subId;
            this.state_code = stateCode;
            this.mContext = context;

            mydb = DBAdapter.getInstance(context);

            setFTPValues();

            startUpload(mContext, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startUpload(Context context, boolean isShowPDialog) {
        mContext = context;

        // cancel(true) asks the running task to interrupt; a cancelled task runs onCancelled
        // instead of onPostExecute.
        if (mMyTask != null && mMyTask.isCancelled() == false) {
            mMyTask.cancel(true);
        }
        // execute() uses AsyncTask's serial executor, so this task's background work starts only
        // after the previous task's doInBackground returns.
        mMyTask = new UploadTask(isShowPDialog).execute();
    }

    /**
     * Reads resources through mContext, so mContext must already be set.
     */
    public void setFTPValues() {
        FTP_SERVER_URL = mContext.getResources().getString(R.string.FTP_SERVER_URL);
        USERNAME = "Anmol";
        PASSWORD = mContext.getResources().getString(R.string.FTP_PASSWORD);
    }

    private class UploadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Created only when showPDialog is true, which is why every dismiss is guarded by the same
         * flag.
         */
        ProgressDialog mPDialog = null;
        boolean showPDialog = false;

        private UploadTask(boolean showPDialog) {
            this.showPDialog = showPDialog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(showPDialog) {
                mPDialog = new ProgressDialog(mContext);
                mPDialog.setMessage("Please wait....");
                mPDialog.setIndeterminate(true);
                mPDialog.show();
            }
        }

        /**
         * Dismisses the dialog here because onPostExecute does not run for a cancelled task.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (isCancelled() == false) {
                cancel(true);
            }
            if(showPDialog) {
                mPDialog.dismiss();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            uploadFile();
            return null;
        }

        /**
         * Runs on the UI thread after uploadFile returns; the zip is deleted whether or not the
         * upload succeeded.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(showPDialog) {
                mPDialog.dismiss();
            }
            if (mUploadFailed) {
                Toast.makeText(mContext, "Database export to FTP server failed", Toast.LENGTH_LONG).show();
            }
            if(mZipFile != null && mZipFile.exists()){
                if(mZipFile.delete())
                    PrintLogClass.printLogI(TAG, "zip deleted");
            }
        }
    }

    /**
     * Flow: export the database to a zip, parse the server URL, connect, log in, switch to binary
     * mode and upload the zip; any exception marks the run failed and the finally block always
     * disconnects.
     */
    private void uploadFile() {
        String zipFileName = null;
        mUploadFailed = false;
        try {
            PrintLogClass.printLogI(TAG, "DB exported to SD Card");
            // Returns the path of the zip file that the export wrote.
            zipFileName = SqliteExporter.export(mContext, mydb.getDB(), subId, state_code);
            mZipFile = new File(zipFileName);

            mFtpClient = new FTPClient();
            // throws a MalformedURLException if the configured server URL is invalid
            URL url = new URL(FTP_SERVER_URL);
            PrintLogClass.printLogI("url", "" + url);
            if (mZipFile.exists()) {
                // Only the host part of the URL is used; any port or path in it is ignored here.
                mFtpClient.connect(url.getHost());
                // Sends a NOOP every 120000 ms (two minutes) so that the control connection stays
                // alive during a long transfer.
                mFtpClient.setAutoNoopTimeout(120000);
                mFtpClient.login(USERNAME, PASSWORD);
                // Binary mode keeps the zip bytes unchanged instead of translating line endings.
                mFtpClient.setType(FTPClient.TYPE_BINARY);

                if(mZipFile.exists()) {
                    mFtpClient.upload(mZipFile);

                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "Database exported to FTP server successfully", Toast.LENGTH_LONG).show();
                            try {
                                // Shares the lock with the finally block; whichever runs first
                                // disconnects and clears mFtpClient, and the other then finds it
                                // null.
                                synchronized (UploadFileOverFTP.this) {
                                    if (mFtpClient != null && mFtpClient.isConnected()) {
                                        mFtpClient.disconnect(true);
                                    }
                                    mFtpClient = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Reached by any failure in export, URL parsing, connect, login or upload;
            // onPostExecute reads the flag to show the failure toast.
            PrintLogClass.printLogI(TAG, "FTP ERROR" + e.getLocalizedMessage());
            mUploadFailed = true;
        } finally {
            try {
                synchronized (UploadFileOverFTP.this) {
                    if (mFtpClient != null && mFtpClient.isConnected()) {
                        // disconnect(true) sends QUIT to the server before closing the connection.
                        mFtpClient.disconnect(true);
                    }
                    mFtpClient = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Boolean makeZip(String source, String destination) {
        byte[] buffer = new byte[1024];
        try {

            FileOutputStream fos = new FileOutputStream(destination);
            ZipOutputStream zos = new ZipOutputStream(fos);
            File srcFile = new File(source);

            FileInputStream in = new FileInputStream(srcFile);
            zos.putNextEntry(new ZipEntry(srcFile.getName()));
            int len;
            while ((len = in.read(buffer)) > 0) {
                zos.write(buffer, 0, len);
            }
            zos.closeEntry();
            in.close();
            zos.close();

        } catch (Exception e) {
            PrintLogClass.printLogI(TAG, "makeZip Excep" + e.getMessage());
            e.printStackTrace();
        }
        return true;
    }

    private void addZipDirName() {
        Calendar calendarInstance = Calendar.getInstance();
        Date time = calendarInstance.getTime();
        ZIP_DIR_NAME = subId + "_" + state_code + "_" + time + ".zip";
        PrintLogClass.printLogI(TAG, "ZIP_DIR_NAME " + ZIP_DIR_NAME);
        ZIP_DIR_NAME = ZIP_DIR_NAME.replace(" ", "_");
        ZIP_DIR_NAME = ZIP_DIR_NAME.replace(":", "_");
        ZIP_DIR_NAME = ZIP_DIR_NAME.replace("-", "_");
    }

}
