package standin.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the full-screen ad screen that the AdMob, Facebook Audience Network and IronSource
 * SDKs each bring; the three stand-ins share it. It shows only the network's name. A tap on that
 * name is a click on the ad; Close or back closes the ad.
 */
public class AdScreen extends Activity {
    /** What the showing ad tells the network's stand-in. */
    public interface Reporter {
        void clicked();

        void closed();
    }

    private static Reporter showing;

    public static void open(Context context, String network, Reporter reporter) {
        showing = reporter;
        context.startActivity(new Intent(context, AdScreen.class).putExtra("network", network));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        TextView ad = new TextView(this);
        ad.setText(getIntent().getStringExtra("network") + " ad");
        ad.setTextSize(28);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.WHITE);
        ad.setPadding(48, 48, 48, 48);
        ad.setOnClickListener(v -> {
            if (showing != null) {
                showing.clicked();
            }
        });
        layout.addView(ad);

        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        layout.addView(close);

        setContentView(layout);
    }

    @Override
    public void finish() {
        super.finish();
        Reporter reporter = showing;
        showing = null;
        if (reporter != null) {
            reporter.closed();
        }
    }
}
