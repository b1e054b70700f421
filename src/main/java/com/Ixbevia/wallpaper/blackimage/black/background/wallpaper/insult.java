package com.Ixbevia.wallpaper.blackimage.black.background.wallpaper;

/**
 * Plain holder of the ad settings. The field names are the keys of the copy in the remote
 * database, and each accessor is named by what its value means. The getters carry no "get" prefix,
 * so a bean mapper writes only the fields. String fields stay null until set.
 */
public class insult {
    public String polk;
    public String ambien;
    public long turkey;
    public long reduced;
    public long finch;
    public long likelihood;
    public long lopez;
    public String kshaunish;
    public String naabhi;
    public String enable;
    public String charcoal;

    public String adNetwork() {
        return polk;
    }

    public void setAdNetwork(String polk) {
        this.polk = polk;
    }

    public String adUnitId() {
        return ambien;
    }

    public void setAdUnitId(String ambien) {
        this.ambien = ambien;
    }

    public long adChancePercent() {
        return turkey;
    }

    public void setAdChancePercent(long turkey) {
        this.turkey = turkey;
    }

    public long galleryAdLimit() {
        return reduced;
    }

    public void setGalleryAdLimit(long reduced) {
        this.reduced = reduced;
    }

    public long viewsPerAdTry() {
        return finch;
    }

    public void setViewsPerAdTry(long finch) {
        this.finch = finch;
    }

    public long continueAdLimit() {
        return likelihood;
    }

    public void setContinueAdLimit(long likelihood) {
        this.likelihood = likelihood;
    }

    public long wallpaperSetThreshold() {
        return lopez;
    }

    public void setWallpaperSetThreshold(long lopez) {
        this.lopez = lopez;
    }

    public String promptMode() {
        return kshaunish;
    }

    public void setPromptMode(String kshaunish) {
        this.kshaunish = kshaunish;
    }

    public String rateTarget() {
        return naabhi;
    }

    public void setRateTarget(String naabhi) {
        this.naabhi = naabhi;
    }

    public String adWaits() {
        return enable;
    }

    public void setAdWaits(String enable) {
        this.enable = enable;
    }

    public String developerId() {
        return charcoal;
    }

    public void setDeveloperId(String charcoal) {
        this.charcoal = charcoal;
    }
}
