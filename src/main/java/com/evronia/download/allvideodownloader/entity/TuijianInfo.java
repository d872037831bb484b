/*
 * Holds one listed entry made of a name, an int icon, an optional URL and icon URL, and an ad
 * flag. Both constructors set the name, the icon and the flag, but the three-argument one leaves
 * url null. iconUrl is filled only through its setter.
 */
package com.evronia.download.allvideodownloader.entity;

public class TuijianInfo {
    private String name;

    public int getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    private String url;
    private String iconUrl;

    public boolean isAd() {
        return isAd;
    }

    /**
     * Named setAd rather than setIsAd, which pairs it with the isAd getter in bean style.
     */
    public void setAd(boolean ad) {
        isAd = ad;
    }

    private boolean isAd;

    public void setIcon(int icon) {
        this.icon = icon;
    }

    private int icon;

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public TuijianInfo(String name,int icon,String url,boolean isAd) {
        this.name=name;
        this.icon=icon;
        this.url=url;
        this.isAd=isAd;
    }
    public TuijianInfo(String name,int icon,boolean isAd) {
        this.name=name;
        this.icon=icon;
        this.isAd=isAd;
    }

}
