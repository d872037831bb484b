/*
 * Gson model for the app-list response: a message string plus a list of entries. Each entry
 * carries an ID, an icon, a name and a package name, mapped from the JSON keys given in
 * SerializedName.
 */
package com.evronia.download.allvideodownloader.Data;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AppList {
    @SerializedName("MESSAGE")
    private String mESSAGE;
    @SerializedName("DATA")
    private List<DATum> dATA = new ArrayList<DATum>();

    public List<DATum> getDATA() {
        return dATA;
    }

    public String getMESSAGE() {
        return mESSAGE;
    }

    public void setDATA(List<DATum> dATA) {
        this.dATA = dATA;
    }

    public void setMESSAGE(String mESSAGE) {
        this.mESSAGE = mESSAGE;
    }




    public static class DATum {



        @SerializedName("ID")
        private Integer iD;
        @SerializedName("Icon")
        private String icon;
        @SerializedName("Name")
        private String name;
        @SerializedName("PackageName")
        private String packageName;


        public Integer getID() {
            return iD;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setID(Integer iD) {
            this.iD = iD;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
