package com.Ixbevia.wallpaper.blackimage.black.background.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Screen with rate, continue and close buttons. The layout and the ad path depend on counters kept
 * in shared preferences and on the insult config loaded from them.
 */
public class imperative extends Activity
{
    String title, subtitle;
    long totalSets, totalDownloads;
    long continueAds, centredLayouts, ratings;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Button continueButton, rateButton;
    long bouvet;
    long totalContinueAds, sets, downloads, defend;
    long resumeCount, galleryAds;
    insult config;
    public Activity activity;
    long waitMillis;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // onResume counts resumes from zero for each creation to decide when to finish.
        resumeCount = 0;

        config = new insult();
        // Missing long keys load as 0 and missing string keys as null. adUnitId() and promptMode()
        // are dereferenced below, so "check" and "bending" must be present.
        prefs = getSharedPreferences(getString(R.string.spreads), MODE_PRIVATE);
        config.setAdNetwork(prefs.getString("expense", null));
        config.setAdUnitId(prefs.getString("check", null));
        config.setAdChancePercent(prefs.getLong("barcode", 0));
        config.setGalleryAdLimit(prefs.getLong("executive", 0));
        config.setViewsPerAdTry(prefs.getLong("parrot", 0));
        config.setContinueAdLimit(prefs.getLong("trigun", 0));
        config.setWallpaperSetThreshold(prefs.getLong("finland", 0));
        config.setPromptMode(prefs.getString("bending", null));
        config.setRateTarget(prefs.getString("eagles", null));
        config.setDeveloperId(prefs.getString("reminded", null));
        galleryAds = prefs.getLong("pans", 0);
        continueAds = prefs.getLong("contention", 0);
        defend = prefs.getLong("defend", 0);
        totalContinueAds = prefs.getLong("sudan", 0);
        sets = prefs.getLong("devoted", 0);
        downloads = prefs.getLong("frey", 0);
        totalSets = prefs.getLong("lining", 0);
        totalDownloads = prefs.getLong("ever", 0);
        bouvet = prefs.getLong("bouvet", 0);
        ratings = prefs.getLong("emphasizes", 0);
        centredLayouts = prefs.getLong("eshwardutt", 0);

        setContentView(R.layout.rumors);

        rateButton = findViewById(R.id.dramas);
        continueButton = findViewById(R.id.genres);

        rateButton.setOnClickListener(new RateClickListener(this));
        continueButton.setOnClickListener(new AdClickListener(this));

        ImageView ratestars = findViewById(R.id.rate_5star_img);
        Button closeButton = findViewById(R.id.balaram);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseListener(this));

        // The stars only show while galleryAds+continueAds is 0, ratings is below 1 and
        // centredLayouts is below 3. RateClickListener repeats this test, so a tap opens the store
        // page only in this state.
        if (galleryAds + continueAds == 0 && ratings < 1 && centredLayouts < 3)
        {
            ratestars.setImageResource(R.drawable.aesthetic);

            // && binds tighter than ||. It reads as (galleryAdLimit 0 or adUnitId empty) and
            // sets > wallpaperSetThreshold and promptMode "RATE", or the second clause alone. For
            // example, totalSets+totalDownloads = 11 and sets+downloads = 2 enter whatever the
            // config holds.
            if ((config.galleryAdLimit() == 0 || config.adUnitId().equals("")) && sets > config.wallpaperSetThreshold() && config.promptMode().equals("RATE") || (totalSets + totalDownloads > 10 && sets + downloads > 1))
            {
                // change the new position of rate button and remove the continue button
                continueButton.setVisibility(View.GONE);

                // reset the layout properties of the rate button
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rateButton.getLayoutParams();
                // A value of 0 removes the right alignment, and RelativeLayout.TRUE centres the
                // rate button in place of the hidden continue button.
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                rateButton.setLayoutParams(lp);
                closeButton.setVisibility(View.VISIBLE);

                editor = prefs.edit();
                // Both the stored and the in-memory counter go up. After three centred layouts the
                // centredLayouts < 3 test above fails.
                editor.putLong("eshwardutt", (prefs.getLong("eshwardutt", 0) + 1));
                editor.apply();
                centredLayouts = centredLayouts + 1;
            }
        }
        else
        {
            ratestars.setImageResource(R.drawable.curse);
        }

        TextView message = findViewById(R.id.economists);
        message.setText(prefs.getString("firdaus", null));

        // Ads load only with a non-empty adUnitId() and a nonzero continueAdLimit(). setAdType must
        // run before loadAd, because loadAd switches on the network name.
        if (!config.adUnitId().equals("") && config.continueAdLimit() != 0 && (config.galleryAdLimit() == 0 && sets > config.wallpaperSetThreshold() && config.promptMode().equals("AD") || config.galleryAdLimit() > 0 || centredLayouts > 0))
        {
            obscene.setAdType(config.adNetwork());
            obscene.loadAd(config.adUnitId(), this);
        }
    }

    class CloseListener implements View.OnClickListener
    {
        final imperative activity;

        CloseListener(imperative activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0)
        {
            activity.finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Ad teardown is per network. onScreenDestroyed returns at once if no network was ever
        // set.
        obscene.onScreenDestroyed();
        super.onDestroy();
    }

    class AdClickListener implements View.OnClickListener
    {
        final imperative activity;

        AdClickListener(imperative activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0)
        {
            // Finish unless all of these hold: trigun above contention, one of the eligibility
            // clauses, fewer than 3 ad clicks counted today, and emphasizes below 1. The values
            // are read fresh from prefs, not from fields.
            if (!(activity.prefs.getLong("trigun", 0) > activity.prefs.getLong("contention", 0) && (activity.config.galleryAdLimit() == 0 && activity.sets > activity.config.wallpaperSetThreshold() && activity.config.promptMode().equals("AD") || activity.prefs.getLong("executive", 0) > 0 || activity.centredLayouts > 0) && obscene.clicksToday(activity) < 3 && activity.prefs.getLong("emphasizes", 0) < 1))
            {
                activity.finish();
            }
            else
            {
                if (obscene.isAdReady() && obscene.clicksToday(activity) < 3)
                {
                    activity.editor = activity.prefs.edit();
                    // Each shown ad raises contention, so continue taps yield at most trigun minus
                    // the starting contention ads.
                    activity.editor.putLong("contention", (activity.prefs.getLong("contention", 0) + 1));
                    activity.editor.putLong("sudan", (activity.prefs.getLong("sudan", 0) + 1));
                    activity.editor.apply();
                    activity.continueAds += 1;
                    activity.totalContinueAds += 1;
                    // "creatures" must hold at least two comma-separated items with a number in
                    // the second. An empty or one-item value throws on the index, and a non-number
                    // throws in parseLong.
                    String[] waits = activity.prefs.getString("creatures", "").split(",");
                    // This is the enclosing activity's field, which onResume reads to decide how
                    // many resumes to allow.
                    waitMillis = Long.parseLong(waits[1]);
                    obscene.showAdAfter(waitMillis);
                }
                else
                {
                    activity.finish();
                }
            }
        }
    }

    class RateClickListener implements View.OnClickListener
    {
        final imperative activity;

        RateClickListener(imperative activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0)
        {
            // This is the same gate as the star image in onCreate, so the store page opens only
            // while the stars are shown. A centred layout (continue hidden) has since added one to
            // centredLayouts, which the stars did not see.
            if (galleryAds + continueAds == 0 && ratings < 1 && centredLayouts - (continueButton.getVisibility() == View.GONE ? 1 : 0) < 3)
            {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                // The store page opens in its own task and leaves no history entry behind.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try
                {
                    startActivity(i);
                    editor = prefs.edit();
                    // The rating is counted only after startActivity succeeds. Once it reaches 1,
                    // the rating branch and the continue ads both stay closed.
                    editor.putLong("emphasizes", (prefs.getLong("emphasizes", 0) + 1));
                    editor.apply();
                    ratings = ratings + 1;
                }
                catch (ActivityNotFoundException e)
                {
                    activity.finish();
                }
            }
            else if (((sets + downloads) % 2 == 0 && config.rateTarget().toLowerCase().equals("both")) || config.rateTarget().toLowerCase().equals("publisher"))
            {

                String developerPage = "https://play.google.com/store/apps/developer?id=" + prefs.getString("reminded", null);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(developerPage));
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try
                {
                    startActivity(i);
                }
                catch (ActivityNotFoundException e)
                {
                    activity.finish();
                }
            }
            else
            {
                activity.startActivity(new Intent(activity, shot.class));
            }

            // Runs in every branch, even after a catch has already called finish.
            activity.finish();
        }
    }

    /**
     * The first resume is the initial display. Without a wait screen, the next return (from the ad
     * or the store) finishes. With one, returning from replay adds a resume, so it takes the
     * third.
     */
    protected void onResume()
    {
        super.onResume();
        resumeCount += 1;
        if (waitMillis == 0)
        {
            if (resumeCount > 1)
            {
                finish();
            }
        }
        else
        {
            if (resumeCount > 2)
            {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Passes results on so the wait screen's RESULT_OK for request 789 shows the ad.
        obscene.onActivityResult(requestCode, resultCode, data);
    }
}
