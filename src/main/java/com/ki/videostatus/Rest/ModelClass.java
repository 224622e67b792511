package com.ki.videostatus.Rest;

/**
 * One item of every list in the app: a video (title, url, image_url), a status image
 * (image_url, image_name), a message (msg, ishindi), a message picture (img) or an emoji code
 * point. Gson fills it from the server's JSON and from the favourites kept in LocalData.
 */
public class ModelClass {
    /**
     * These names are the JSON keys Gson reads and writes. Renaming one drops that value from
     * server answers and from stored favourites.
     */
    String title;
    String url;
    String image_url;
    String image_name;
    String msg;
    int pos;
    int emoji;
    boolean isfav;
    boolean ishindi;
    boolean iscurrentclick;
    byte[] img;

    public ModelClass(String title, String url, String image_url) {
        this.title = title;
        this.url = url;
        this.image_url = image_url;
    }

    public ModelClass(int pos, String msg, boolean isfav, boolean ishindi) {
        this.pos = pos;
        this.msg = msg;
        this.isfav = isfav;
        this.ishindi = ishindi;
    }

    public ModelClass(int pos, String image_url, String image_name) {
        this.pos = pos;
        this.image_url = image_url;
        this.image_name = image_name;
    }

    public ModelClass(int pos, String msg, byte[] img) {
        this.pos = pos;
        this.msg = msg;
        this.img = img;
    }

    /**
     * Only emoji is set here. Every string and the picture stay null, and pos stays 0.
     */
    public ModelClass(int emoji) {
        this.emoji = emoji;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getImage_name() {
        return image_name;
    }

    public String getMsg() {
        return msg;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getEmoji() {
        return emoji;
    }

    public boolean isIsfav() {
        return isfav;
    }

    public void setIsfav(boolean isfav) {
        this.isfav = isfav;
    }

    public boolean isIscurrentclick() {
        return iscurrentclick;
    }

    public byte[] getImg() {
        return img;
    }
}
