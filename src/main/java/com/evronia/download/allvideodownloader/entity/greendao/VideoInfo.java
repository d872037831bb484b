/*
 * Holds one video's details, either as found on a web page or during a download. There are three
 * constructors: an empty one, one for a file already saved on the device, and one that sets all 26
 * stored fields in the order they are declared. The Parcel constructor and writeToParcel move
 * those same 26 fields in one fixed order, which is what lets an instance cross the AIDL boundary.
 * cancel, startDownload and checked are neither stored nor parceled. clone gives a copy that
 * shares every field value except the chunk list.
 */
package com.evronia.download.allvideodownloader.entity.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of VIDEO_INFO as mapped by VideoInfoDao: one video found on a page or being downloaded. It
 * travels to XiazaiService through the AIDL interface as a Parcelable. cancel, startDownload and
 * checked are not stored: they mark a running task and a row selected in a list.
 */
public class VideoInfo implements Parcelable, Cloneable {
    /**
     * A boxed Long, so it can stay null until the row is inserted; the parcel marks that case with
     * a flag byte.
     */
    private Long id;
    private String fileName;
    private String url;
    private String path;
    /**
     * Kept as text; the saved-file constructor turns its int into a decimal string, so 0 becomes
     * "0".
     */
    private String type;
    private long size;
    private long duration;
    private long downloadTime;
    private String sourcePageUrl;
    private String sourcePageTitle;
    /**
     * VideoSniffer sets this to true for an HLS playlist that is downloaded segment by segment.
     */
    private boolean chunked;
    private String chicun;
    private String webSite;
    private boolean isDoanloadSuccess;
    private int totalChunks;
    private String uri;
    private boolean isCopySuccess;
    /**
     * The list is replaced with a new one in clone, so a copy and its original do not share it.
     */
    private List<String> chunks;
    private long downloadSize;
    private long downloadSizeNormal;
    private long allSize;
    private long downloadSpeedNormal;
    private long downloadSpeedPro;
    private int downloadProgress;
    private boolean isLocked;
    private boolean isDownloadFailed;

    /**
     * None of these three is written to the parcel, so an instance rebuilt on the other side of
     * the AIDL interface always has them false.
     */
    private boolean cancel;
    private boolean startDownload;
    private boolean checked;

    public VideoInfo() {
    }

    /** A saved file on the device: url is its full path, path its name. */
    public VideoInfo(String url, String path, int type) {
        this.url = url;
        this.path = path;
        this.type = String.valueOf(type);
    }

    /**
     * Its parameters follow the order in which the 26 stored fields are declared.
     */
    public VideoInfo(Long id, String fileName, String url, String path, String type, long size, long duration, long downloadTime, String sourcePageUrl, String sourcePageTitle, boolean chunked, String chicun, String webSite, boolean isDoanloadSuccess, int totalChunks, String uri, boolean isCopySuccess, List<String> chunks, long downloadSize, long downloadSizeNormal, long allSize, long downloadSpeedNormal, long downloadSpeedPro, int downloadProgress, boolean isLocked, boolean isDownloadFailed) {
        this.id = id;
        this.fileName = fileName;
        this.url = url;
        this.path = path;
        this.type = type;
        this.size = size;
        this.duration = duration;
        this.downloadTime = downloadTime;
        this.sourcePageUrl = sourcePageUrl;
        this.sourcePageTitle = sourcePageTitle;
        this.chunked = chunked;
        this.chicun = chicun;
        this.webSite = webSite;
        this.isDoanloadSuccess = isDoanloadSuccess;
        this.totalChunks = totalChunks;
        this.uri = uri;
        this.isCopySuccess = isCopySuccess;
        this.chunks = chunks;
        this.downloadSize = downloadSize;
        this.downloadSizeNormal = downloadSizeNormal;
        this.allSize = allSize;
        this.downloadSpeedNormal = downloadSpeedNormal;
        this.downloadSpeedPro = downloadSpeedPro;
        this.downloadProgress = downloadProgress;
        this.isLocked = isLocked;
        this.isDownloadFailed = isDownloadFailed;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a field added to, removed
     * from or moved in one method has to change in the other too, or every later value is read
     * from the wrong position.
     */
    protected VideoInfo(Parcel in) {
        // One flag byte comes first: 0 means the id was null and no long follows.
        id = in.readByte() == 0 ? null : in.readLong();
        fileName = in.readString();
        url = in.readString();
        path = in.readString();
        type = in.readString();
        size = in.readLong();
        duration = in.readLong();
        downloadTime = in.readLong();
        sourcePageUrl = in.readString();
        sourcePageTitle = in.readString();
        // Each boolean takes one byte, and any nonzero byte reads as true.
        chunked = in.readByte() != 0;
        chicun = in.readString();
        webSite = in.readString();
        isDoanloadSuccess = in.readByte() != 0;
        totalChunks = in.readInt();
        uri = in.readString();
        isCopySuccess = in.readByte() != 0;
        // A list that was written as null reads back as null, not as an empty list.
        chunks = in.createStringArrayList();
        downloadSize = in.readLong();
        downloadSizeNormal = in.readLong();
        allSize = in.readLong();
        downloadSpeedNormal = in.readLong();
        downloadSpeedPro = in.readLong();
        downloadProgress = in.readInt();
        isLocked = in.readByte() != 0;
        isDownloadFailed = in.readByte() != 0;
    }

    /**
     * Parcelable types must provide this field; Android calls it to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, id 7 is written as byte 1 followed by the long 7, and a null id as a lone
        // byte 0, which keeps the reader in step.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(fileName);
        dest.writeString(url);
        dest.writeString(path);
        dest.writeString(type);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeLong(downloadTime);
        dest.writeString(sourcePageUrl);
        dest.writeString(sourcePageTitle);
        dest.writeByte((byte) (chunked ? 1 : 0));
        dest.writeString(chicun);
        dest.writeString(webSite);
        dest.writeByte((byte) (isDoanloadSuccess ? 1 : 0));
        dest.writeInt(totalChunks);
        dest.writeString(uri);
        dest.writeByte((byte) (isCopySuccess ? 1 : 0));
        // writeStringList also accepts null, and it pairs with createStringArrayList in the
        // reader.
        dest.writeStringList(chunks);
        dest.writeLong(downloadSize);
        dest.writeLong(downloadSizeNormal);
        dest.writeLong(allSize);
        dest.writeLong(downloadSpeedNormal);
        dest.writeLong(downloadSpeedPro);
        dest.writeInt(downloadProgress);
        dest.writeByte((byte) (isLocked ? 1 : 0));
        dest.writeByte((byte) (isDownloadFailed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /** A copy with its own chunk list, for a second download of the same video. */
    @Override
    public VideoInfo clone() {
        try {
            // Object.clone copies every field as it is, so the copy and the original share the
            // same chunks list until the next line replaces it.
            VideoInfo copy = (VideoInfo) super.clone();
            if (chunks != null) {
                // Once the copy has its own list, adding to or clearing it leaves the original's
                // list untouched; a null list stays null in both.
                copy.chunks = new ArrayList<>(chunks);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // This class implements Cloneable, so super.clone does not throw here; the catch
            // exists only because the exception is checked.
            throw new AssertionError(e);
        }
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDownloadTime() {
        return this.downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public String getSourcePageUrl() {
        return this.sourcePageUrl;
    }

    public void setSourcePageUrl(String sourcePageUrl) {
        this.sourcePageUrl = sourcePageUrl;
    }

    public String getSourcePageTitle() {
        return this.sourcePageTitle;
    }

    public void setSourcePageTitle(String sourcePageTitle) {
        this.sourcePageTitle = sourcePageTitle;
    }

    public boolean getChunked() {
        return this.chunked;
    }

    public void setChunked(boolean chunked) {
        this.chunked = chunked;
    }

    public String getChicun() {
        return this.chicun;
    }

    public void setChicun(String chicun) {
        this.chicun = chicun;
    }

    public String getWebSite() {
        return this.webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public boolean getIsDoanloadSuccess() {
        return this.isDoanloadSuccess;
    }

    public void setIsDoanloadSuccess(boolean isDoanloadSuccess) {
        this.isDoanloadSuccess = isDoanloadSuccess;
    }

    public int getTotalChunks() {
        return this.totalChunks;
    }

    public void setTotalChunks(int totalChunks) {
        this.totalChunks = totalChunks;
    }

    public String getUri() {
        return this.uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean getIsCopySuccess() {
        return this.isCopySuccess;
    }

    public void setIsCopySuccess(boolean isCopySuccess) {
        this.isCopySuccess = isCopySuccess;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it also change this object.
     */
    public List<String> getChunks() {
        return this.chunks;
    }

    public void setChunks(List<String> chunks) {
        // Keeps the caller's list by reference.
        this.chunks = chunks;
    }

    public long getDownloadSize() {
        return this.downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public long getDownloadSizeNormal() {
        return this.downloadSizeNormal;
    }

    public void setDownloadSizeNormal(long downloadSizeNormal) {
        this.downloadSizeNormal = downloadSizeNormal;
    }

    public long getAllSize() {
        return this.allSize;
    }

    public void setAllSize(long allSize) {
        this.allSize = allSize;
    }

    public long getDownloadSpeedNormal() {
        return this.downloadSpeedNormal;
    }

    public void setDownloadSpeedNormal(long downloadSpeedNormal) {
        this.downloadSpeedNormal = downloadSpeedNormal;
    }

    public long getDownloadSpeedPro() {
        return this.downloadSpeedPro;
    }

    public void setDownloadSpeedPro(long downloadSpeedPro) {
        this.downloadSpeedPro = downloadSpeedPro;
    }

    public int getDownloadProgress() {
        return this.downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public boolean getIsLocked() {
        return this.isLocked;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public boolean getIsDownloadFailed() {
        return this.isDownloadFailed;
    }

    public void setIsDownloadFailed(boolean isDownloadFailed) {
        this.isDownloadFailed = isDownloadFailed;
    }

    public boolean isCancel() {
        // Only in memory: this flag is not written to the parcel and is not stored.
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isStartDownload() {
        return startDownload;
    }

    public void setStartDownload(boolean startDownload) {
        this.startDownload = startDownload;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
