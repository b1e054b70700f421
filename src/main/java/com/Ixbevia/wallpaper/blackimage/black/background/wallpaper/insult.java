package com.Ixbevia.wallpaper.blackimage.black.background.wallpaper;

/**
 * Plain holder of config values read from prefs. Each field has an unrelated getter and setter
 * pair; for example, taipei sets polk and enlisted returns it. String fields stay null until set.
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

    public String enlisted() {
        return polk;
    }

    public void taipei(String polk) {
        this.polk = polk;
    }

    public String builds() {
        return ambien;
    }

    public void booth(String ambien) {
        this.ambien = ambien;
    }

    public long illusions() {
        return turkey;
    }

    public void lawsuit(long turkey) {
        this.turkey = turkey;
    }

    public long meds() {
        return reduced;
    }

    public void handjob(long reduced) {
        this.reduced = reduced;
    }

    public long surfaces() {
        return finch;
    }

    public void chemist(long finch) {
        this.finch = finch;
    }

    public long advent() {
        return likelihood;
    }

    public void ranga(long likelihood) {
        this.likelihood = likelihood;
    }

    public long gene() {
        return lopez;
    }

    public void homeless(long lopez) {
        this.lopez = lopez;
    }

    public String shobhan() {
        return kshaunish;
    }

    public void frozen(String kshaunish) {
        this.kshaunish = kshaunish;
    }

    public String integrates() {
        return naabhi;
    }

    public void raising(String naabhi) {
        this.naabhi = naabhi;
    }

    public String token() {
        return enable;
    }

    public void exit(String enable) {
        this.enable = enable;
    }

    public String mood() {
        return charcoal;
    }

    public void negatively(String charcoal) {
        this.charcoal = charcoal;
    }
}
