/*
 * Main menu. Two views lead to the flash-alerts and flash-clap sections, two image buttons share
 * the app or open a store search, and back shows a dialog offering MoreApplications instead of
 * leaving. It owns the static ad_count that every screen increments on navigation. A tap records
 * which section was opened in id, and onRestart uses it to replace this screen with that section
 * when the user comes back.
 */
package com.telvatro.flashalertsmsandcall.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.telvatro.flashalertsmsandcall.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Home_page extends Activity implements View.OnClickListener {

    /**
     * Static counter shared by all screens. It starts at 0, so the first increment gives 1, and
     * because 1 % 3 == 1 that tap takes the first branch of each modulo-3 test.
     */
    public static int ad_count;
    Button exit, cancel;
    int id;
    Intent i3, i4, i5, i6;
    ImageView share, recomm_apps;
    private AlphaAnimation buttonClickeffect;
    static Boolean isInternetPresent;
    static ArrayList<HashMap<String, String>> arraylist;
    static String POPULATION = "apppackage";
    Animation zoomin;
    private Shimmer myshimmer;
    private Handler handler;
    private Dialog main_dialog;
    private NativeAd nativeAd, nativeAd_dialog;
    private LinearLayout nativeAdContainer, adView;

    ShimmerTextView flashclap;
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    int count;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_page);

        LayoutInflater inflater = LayoutInflater.from(Home_page.this);
        // The dialog is built once here and reused on every back press; passing null as the parent
        // inflates the layout without attaching it.
        View dialogView = inflater.inflate(R.layout.toast_custom_layout2, null);
        main_dialog = new Dialog(Home_page.this, R.style.Theme_Dialog);
        main_dialog.setContentView(dialogView);

        Button yes = main_dialog.findViewById(R.id.yes);
        Button no = main_dialog.findViewById(R.id.no);

        // Yes dismisses the dialog before starting MoreApplications, so it is closed when the user
        // comes back.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_dialog.dismiss();
                Intent i6 = new Intent(getApplicationContext(), MoreApplications.class);
                startActivity(i6);
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_dialog.dismiss();

            }
        });


        buttonClickeffect = new AlphaAnimation(1F, 0.2F);
        recomm_apps = findViewById(R.id.btn_recom_id);
        flashclap = findViewById(R.id.flashclap);
        flashclap.setOnClickListener(this);
        findViewById(R.id.flashalerts).setOnClickListener(this);


        share = findViewById(R.id.btn_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/*");
                shareIntent.putExtra(Intent.EXTRA_TITLE, "Clap To Find My Phone");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Clap To Find My Phone" + "\n"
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

    @Override
    public void onClick(View v) {
        // The flashalerts and flashclap views are wired to this listener; other ids do nothing.
        if (v.getId()==R.id.flashalerts) {
            // The flashalerts tap counts toward ad_count but launches without the modulo-3 test.
            ad_count++;
            // id = 1 makes onRestart swap this screen for FlashAlerts_Home when the user returns.
            id = 1;
            startActivity(new Intent(getApplicationContext(), FlashAlerts_Home.class));
        }
        if (v.getId()==R.id.flashclap) {
            ad_count++;
            // id is set before the launch so onRestart sees 3 when the user comes back; both
            // ad_count branches open Flashclap_Homepage.
            count = 3;
            id = 3;

            if ((ad_count % 3) == 1) {
                Intent i7 = new Intent(getApplicationContext(), Flashclap_Homepage.class);
                startActivity(i7);
            } else {

                Intent i7 = new Intent(getApplicationContext(), Flashclap_Homepage.class);
                startActivity(i7);
            }
        }


    }
    protected void onRestart() {
        super.onRestart();
        // The flashalerts view sets id to 1, the flashclap view sets it to 3.
        if (id == 1) {
            // finish() removes this menu once the section is reopened, so the menu appears again
            // only through a fresh launch, such as the back handler of Flashclap_Homepage.
            startActivity(new Intent(getApplicationContext(), FlashAlerts_Home.class));
            finish();
        }
        if (id == 3) {

            startActivity(new Intent(getApplicationContext(), Flashclap_Homepage.class));
            finish();
        }
    }
    public void onBackPressed() {

        // Back only shows the dialog and never finishes this activity; Yes opens MoreApplications
        // and No just dismisses it.
        main_dialog.show();
    }





    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
