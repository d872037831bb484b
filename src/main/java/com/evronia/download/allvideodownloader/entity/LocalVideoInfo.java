/*
 * Holds one local video's file name, local path, type, relative path, size and playback URL as
 * plain fields. The class has only the default constructor, so each string starts null and size
 * starts at 0 until its setter is called. Nothing ties the fields to one another or checks their
 * values.
 */
package com.evronia.download.allvideodownloader.entity;

public class LocalVideoInfo {
    private String fileName;
    private String localPath;
    private String videoType;
    private String relativePath;
    /**
     * Kept as a long, so sizes beyond the int range still fit.
     */
    private long size;
    private String playUrl;

    public String getFileName() {
        return fileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public long getSize() {
        return size;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
