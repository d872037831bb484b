/*
 * Holds a detected media URL together with the URL and title of the page it was found on.
 */
package com.evronia.download.allvideodownloader.entity;

public class DetectedVideoInfo {

    private String url;

    private String sourcePageUrl;
    private String sourcePageTitle;

    /**
     * Stores all three values as given, with no checks, so any of them may be null; each can later
     * be replaced through its own setter.
     */
    public DetectedVideoInfo(String url, String sourcePageUrl, String sourcePageTitle) {
        this.url = url;
        this.sourcePageUrl = sourcePageUrl;
        this.sourcePageTitle = sourcePageTitle;
    }

    public String getSourcePageTitle() {
        return sourcePageTitle;
    }

    public String getSourcePageUrl() {
        return sourcePageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setSourcePageTitle(String sourcePageTitle) {
        this.sourcePageTitle = sourcePageTitle;
    }

    public void setSourcePageUrl(String sourcePageUrl) {
        this.sourcePageUrl = sourcePageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
