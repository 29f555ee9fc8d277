/*
 * Parcelable so it can travel in an Intent extra and be rebuilt by CREATOR on the receiving side;
 * the three ints are written and read in the same order.
 */
package org.pelrevik.counsling;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of a media download, sent from the download services to the list screens in the
 * "download" extra of a local broadcast. Sizes are whole megabytes; progress 100 means done.
 */
public class Download implements Parcelable {
    private int progress;
    private int currentFileSize;
    private int totalFileSize;

    public Download() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them (progress, current, total); changing
     * one order without the other swaps values.
     */
    private Download(Parcel in) {
        progress = in.readInt();
        currentFileSize = in.readInt();
        totalFileSize = in.readInt();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public int getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeInt(currentFileSize);
        dest.writeInt(totalFileSize);
    }

    /**
     * Required for getParcelableExtra to recreate the object; newArray only allocates the array.
     */
    public static final Parcelable.Creator<Download> CREATOR = new Parcelable.Creator<Download>() {
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}
