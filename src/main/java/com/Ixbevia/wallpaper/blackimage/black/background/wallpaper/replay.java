/*
 * Shows a full-screen wait page with a centred white message, then reports RESULT_OK and closes
 * once the delay from the "purnanada" extra has passed. The delay is in milliseconds, and a
 * missing extras bundle or a missing key both yield 0. One CountDownTimer drives the close, and
 * onDestroy cancels it. The ad helper starts this screen for a result and shows its ad on
 * RESULT_OK.
 */
package com.Ixbevia.wallpaper.blackimage.black.background.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class replay extends Activity {
    long waitMillis;
    Bundle extras;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        if (extras == null) {
            waitMillis = 0L;
        } else {
            waitMillis = extras.getLong("purnanada");
        }

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout rl = new RelativeLayout(this);
        TextView view = new TextView(this);

        rl.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        view.setText("Please wait, ad is loading...");
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        view.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        rl.addView(view, textParams);

        setContentView(rl);

        // The interval equals the whole wait, so onTick has nothing to do, and a wait of 0 calls
        // onFinish at once.
        timer = new CountDownTimer(waitMillis, waitMillis) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Intent i = new Intent();
                i.putExtra("result", "");
                // Leaving by Back instead returns RESULT_CANCELED, so no ad is shown.
                setResult(RESULT_OK, i);
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Leaving before the wait ends stops the timer, so it neither holds nor finishes this screen.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
