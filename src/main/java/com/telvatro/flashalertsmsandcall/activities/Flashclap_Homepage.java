/*
 * Hub screen for the clap feature. One view opens FlashClapInstActivity, another opens
 * FlashClapserviceActivity, and two image buttons share the app link or open a store search. Each
 * navigation tap bumps the static Home_page.ad_count shared across screens. The ids flag set by
 * the instructions tap drives onRestart, which then reopens the instructions and finishes this
 * screen, and back returns to Home_page and finishes this one.
 */
package com.telvatro.flashalertsmsandcall.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.telvatro.flashalertsmsandcall.R;
import com.romainpiel.shimmer.Shimmer;

import java.util.ArrayList;
import java.util.HashMap;

public class Flashclap_Homepage extends Activity {

    public static final String innerstialIDFB = "YOUR_FB_PLACEMENT_ID";
    static Boolean isInternetPresent;
    static ArrayList<HashMap<String, String>> arraylist;
    static String POPULATION = "apppackage";
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    ImageView share, recomm_apps;
    private AlphaAnimation buttonClickeffect;
    Animation zoomin;
    TextView instr,select;

    Button exit, cancel;
    Intent i3, i4, i5, i6;
    /**
     * id records the last tapped view (1 for instructions, 2 for service). ids is set to 1 by the
     * instructions tap and is never cleared, and it is what onRestart checks.
     */
    int id, ids;
    private Shimmer myshimmer;
    private InterstitialAd interstitialAd_fb;

    AdView adViewFB;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.flashclap_homepage);


        // Shared tap feedback that fades from full to 20% opacity, reused by the share, store and
        // service views.
        buttonClickeffect = new AlphaAnimation(1F, 0.2F);

        recomm_apps = findViewById(R.id.btn_recom_id);

        instr = findViewById(R.id.instructor);
        instr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id=1;
                ids=1;

                Home_page.ad_count++;
                // With ad_count starting at 0, the taps that make it 1, 4, 7 and so on take the
                // first branch; both branches open the instructions.
                if ((Home_page.ad_count % 3) == 1) {

                    Intent i7 = new Intent(Flashclap_Homepage.this, FlashClapInstActivity.class);
                    startActivity(i7);
                } else {
                    Intent i7 = new Intent(Flashclap_Homepage.this, FlashClapInstActivity.class);
                    startActivity(i7);

                }
            }
        });
        select = findViewById(R.id.next_pg_id);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id = 2;

                Home_page.ad_count++;

                // Only the else branch plays the fade before opening the service screen. For
                // example, the taps that make ad_count 2 or 3 animate, but the one that makes it 4
                // does not.
                if ((Home_page.ad_count % 3) == 1) {
                    Intent i7 = new Intent(getApplicationContext(), FlashClapserviceActivity.class);
                    startActivity(i7);
                }else {
                    v.startAnimation(buttonClickeffect);
                    Intent i7 = new Intent(getApplicationContext(), FlashClapserviceActivity.class);
                    startActivity(i7);
                }
            }
        });

        share = findViewById(R.id.btn_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                // The chooser lists apps that accept text; the message is the app title followed
                // by a store page address built from the package name.
                shareIntent.setType("text/*");
                shareIntent.putExtra(Intent.EXTRA_TITLE, "FlashAlerts on Call & SMS");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "FlashAlerts on Call & SMS" + "\n"
                        + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "sharebutton"));

            }
        });

        recomm_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);

                Intent i2 = new Intent(Intent.ACTION_VIEW);
                // The market: scheme needs an app that handles it; with none, the tap does nothing.
                i2.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
                try {
                    startActivity(i2);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
    }

    protected void onRestart() {
        super.onRestart();
        // Once the instructions view has been tapped, every later return to this screen opens
        // FlashClapInstActivity again and finishes this one. Without that tap, a restart simply
        // shows this screen.
        if (ids == 1) {
            startActivity(new Intent(Flashclap_Homepage.this, FlashClapInstActivity.class));
            finish();
        }
    }

    public void onBackPressed() {
        // Either branch starts Home_page and finishes this screen, so back never returns to
        // whatever launched it.
        Home_page.ad_count++;

        if ((Home_page.ad_count % 3) == 1) {
            Intent i = new Intent(getApplicationContext(), Home_page.class);
            startActivity(i);
            finish();
        } else {
            Intent i = new Intent(getApplicationContext(), Home_page.class);
            startActivity(i);
            finish();
        }
    }
}
