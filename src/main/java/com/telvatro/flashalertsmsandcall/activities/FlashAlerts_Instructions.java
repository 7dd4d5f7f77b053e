/*
 * Shows the flash-alerts instruction layout, and on back sends the user to FlashAlerts_Home
 * instead of the previous screen.
 */
package com.telvatro.flashalertsmsandcall.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.telvatro.flashalertsmsandcall.R;

public class FlashAlerts_Instructions extends Activity {

    public static final String innerstialIDFB = "";
    private InterstitialAd interstitialAd_fb;
    private LinearLayout adView,nativeAdContainer;
    Button close;
    SharedPreferences app_Preferences1;
    private Context mContext;
    AdView adViewFB;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.flasalerts_instruction);

    }

    public void onBackPressed() {
        // ad_count is the static counter on Home_page that all these screens share. Each back
        // press adds one before the modulo-3 test, and either branch starts FlashAlerts_Home and
        // finishes this screen, which removes it from the back stack.
        Home_page.ad_count++;

        if (Home_page.ad_count % 3 == 1) {
            Intent i = new Intent(getApplicationContext(), FlashAlerts_Home.class);
            startActivity(i);
            finish();
        } else {
            Intent i = new Intent(getApplicationContext(), FlashAlerts_Home.class);
            startActivity(i);
            finish();
        }
    }


}
