/*
 * Carries a status code, a message and a DataDTO payload of integer switches, timing values, text
 * and a promotion list. The outer class only holds the three values given to its constructor or
 * setters. DataDTO can also be built locally through its two-argument constructor, which fills in
 * a fixed set of ad switches, and setMumaData overwrites the media type and those switches with
 * another fixed set. Fields that neither of them sets stay 0 or null. TuiInfo holds one entry of
 * the promotion list.
 */
package com.evronia.download.allvideodownloader.entity;

import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.utils.PreData;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FirstInfo {

    /**
     * Payload holding the config values; it is null if none was supplied, so callers must check it
     * before reading any DataDTO value.
     */
    private DataDTO data;
    private String msg;
    /**
     * Boxed Integer, so it can be null as well as any code; comparing it with an int unboxes it,
     * and that throws when it is null.
     */
    private Integer status;

    /**
     * Stores the arguments exactly as given, in a different order from the field declarations;
     * nothing is validated, so data may be null.
     */
    public FirstInfo(Integer status, String msg, DataDTO data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }





    /**
     * Plain holder of config values; under Gson each field reads the JSON key with the same name,
     * except packageName, which is mapped by its annotation further down.
     */
    public static class DataDTO {

        private int ad_inter_time;//插屏刷新间隔（秒）
        private int ad_banner_time;
        private int inter_refresh_time;//插屏广告是否定时刷新
        private int reward_time;//对应激励广告设置是否定时刷新
        private int ad_open_time;//开屏广告定时刷新
        private int ad_reward;
        private int ad_banner;//是否显示横幅0不显示1部分显示2都显示
        private int ad_inter;//是否显示插屏0不显示1后退显示2都显示
        private int ad_native;//是否显示原生，是否使用google原生原生广告0不使用1使用2使用facebook
        private int ad_open;//是否显示开屏广告
        private int ad_review;//0不处于审核期，1,背景爬取播放页异常播放页推荐异常，2,开屏不显示，插屏不显示激励显示背景爬取异常
        private int media_type;//播放器类型0蜜蜂|1IJK|2直爬|3荐片
        private int home_ad_ani;//0不关闭广告自动播放|1打开广告自动播放
        private int prompt_type;//0不显示|1显示
        private String prompt_content;//提示内容
        private int mandatory_up;
        private String mandatory_content;//强制升级内容
        private int upgrade;//0不显示|1显示
        private String upgrade_message;//升级内容
        private int promotion;//0不显示|1默认荐片显示|10荐片列表显示
        private List<TuiInfo> promotion_list;//(格式为：icon | appname,packagename)


        public int getAd_banner() {
            return ad_banner;
        }

        public int getAd_banner_time() {
            return ad_banner_time;
        }

        public int getAd_inter() {
            return ad_inter;
        }

        public int getAd_inter_time() {
            return ad_inter_time;
        }

        public int getAd_native() {
            return ad_native;
        }

        public int getAd_open() {
            return ad_open;
        }

        public int getAd_open_time() {
            return ad_open_time;
        }

        public int getAd_review() {
            return ad_review;
        }

        public int getAd_reward() {
            return ad_reward;
        }

        public int getHome_ad_ani() {
            return home_ad_ani;
        }

        public int getInter_refresh_time() {
            return inter_refresh_time;
        }

        public String getMandatory_content() {
            return mandatory_content;
        }

        public int getMandatory_up() {
            return mandatory_up;
        }

        public int getMedia_type() {
            return media_type;
        }

        /**
         * Returns the value read from the JSON key "package"; the field itself is declared lower
         * down, next to its annotation.
         */
        public String getPackageName() {
            return packageName;
        }

        public int getPromotion() {
            return promotion;
        }

        /**
         * Returns the stored list itself, without copying it, so changes a caller makes show up
         * here; it is null when never set.
         */
        public List<TuiInfo> getPromotion_list() {
            return promotion_list;
        }

        public String getPrompt_content() {
            return prompt_content;
        }

        public int getPrompt_type() {
            return prompt_type;
        }

        public int getReward_time() {
            return reward_time;
        }

        public int getUpgrade() {
            return upgrade;
        }

        public String getUpgrade_message() {
            return upgrade_message;
        }

        public void setAd_banner(int ad_banner) {
            this.ad_banner = ad_banner;
        }

        public void setAd_banner_time(int ad_banner_time) {
            this.ad_banner_time = ad_banner_time;
        }

        public void setAd_inter(int ad_inter) {
            this.ad_inter = ad_inter;
        }

        public void setAd_inter_time(int ad_inter_time) {
            this.ad_inter_time = ad_inter_time;
        }

        public void setAd_native(int ad_native) {
            this.ad_native = ad_native;
        }

        public void setAd_open(int ad_open) {
            this.ad_open = ad_open;
        }

        public void setAd_open_time(int ad_open_time) {
            this.ad_open_time = ad_open_time;
        }

        public void setAd_review(int ad_review) {
            this.ad_review = ad_review;
        }

        public void setAd_reward(int ad_reward) {
            this.ad_reward = ad_reward;
        }

        public void setHome_ad_ani(int home_ad_ani) {
            this.home_ad_ani = home_ad_ani;
        }

        public void setInter_refresh_time(int inter_refresh_time) {
            this.inter_refresh_time = inter_refresh_time;
        }

        public void setMandatory_content(String mandatory_content) {
            this.mandatory_content = mandatory_content;
        }

        public void setMandatory_up(int mandatory_up) {
            this.mandatory_up = mandatory_up;
        }

        public void setMedia_type(int media_type) {
            this.media_type = media_type;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPromotion(int promotion) {
            this.promotion = promotion;
        }

        public void setPromotion_list(List<TuiInfo> promotion_list) {
            this.promotion_list = promotion_list;
        }

        public void setPrompt_content(String prompt_content) {
            this.prompt_content = prompt_content;
        }

        public void setPrompt_type(int prompt_type) {
            this.prompt_type = prompt_type;
        }

        public void setReward_time(int reward_time) {
            this.reward_time = reward_time;
        }

        public void setUpgrade(int upgrade) {
            this.upgrade = upgrade;
        }

        public void setUpgrade_message(String upgrade_message) {
            this.upgrade_message = upgrade_message;
        }

        /**
         * The JSON key is package, a Java keyword, so the field takes another name and the
         * annotation maps the key onto it for Gson.
         */
        @SerializedName("package")
        private String packageName;

        /**
         * Builds the payload locally rather than from parsed data. media_type becomes 2 when
         * PreData.getDB, asked for key "MUMA" with false as the fallback, returns true, and
         * mediaType otherwise; for example, DataDTO(0, 0) gives media type 0 unless that flag is
         * set. The five ad switches get fixed values, with banner at 2 and the other four at 1,
         * while every timing, prompt, upgrade and promotion field keeps 0 or null.
         */
        public DataDTO(int mediaType, int ad_review) {

            this.media_type = PreData.getDB(BaseApp.getInstance(), "MUMA", false) ? 2 : mediaType;
            this.ad_review = ad_review;
            this.ad_inter = 1;
            this.ad_open = 1;
            this.ad_banner = 2;
            this.ad_native = 1;
            this.ad_reward = 1;
        }

        /**
         * Overwrites the media type and six switches in place with one fixed set. Compared with
         * the constructor, ad_banner drops from 2 to 1, and ad_review is forced to 1 whatever was
         * passed in or parsed. Other fields, such as the timings and the promotion list, keep
         * their current values.
         */
        public void setMumaData() {
            this.media_type = 2;
            this.ad_review = 1;
            this.ad_inter = 1;
            this.ad_open = 1;
            this.ad_banner = 1;
            this.ad_native = 1;
            this.ad_reward = 1;
        }

        /**
         * One promotion entry made of app name, icon and package strings; it has no constructor,
         * so a new instance starts with all three null until the setters fill them.
         */
        public static class TuiInfo {

            public String getAppname() {
                return appname;
            }

            public String getIcon() {
                return icon;
            }

            public String getPackagename() {
                return packagename;
            }

            public void setAppname(String appname) {
                this.appname = appname;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setPackagename(String packagename) {
                this.packagename = packagename;
            }
            private String appname;
            private String icon;
            private String packagename;

        }

    }

}
