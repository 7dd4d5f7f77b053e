/*
 * Shows the home screen, where three text buttons open the instructions screen, the AppPreferences
 * settings screen and the more-applications list. On restart the activity can swap itself for the
 * instructions screen, depending on a field. Pressing back advances a shared counter in Home_page,
 * then opens Home_page and closes this screen.
 */
package com.telvatro.flashalertsmsandcall.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.telvatro.flashalertsmsandcall.R;

public class FlashAlerts_Home extends Activity {

	TextView select_flash;
	TextView recomm_apps;
	TextView instructions;
	Animation zoomin;
	int id;
	// Declaring Ads ids

	private LinearLayout adView,nativeAdContainer ;
	AdView adViewFB;

	

	int ids;

	private AlphaAnimation buttonClickeffect;
	private Context mContext;
	public static final String innerstialIDFB = "YOUR_FACEBOOK_PLACEMENT_ID";

	/*---------------------------------------------------
	 * Activity Method
	 -----------------------------------------------------*/

	int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flashalerts_home);
		
		// This fade runs from full opacity to 20 percent. It is played as press feedback only on
		// the recommended-apps button.
		buttonClickeffect = new AlphaAnimation(1F, 0.2F);

		/*----------------------------------------------
		 * Getting object of controls using id
		 -------------------------------------------------*/

		select_flash = findViewById(R.id.btnflashid);
		recomm_apps = findViewById(R.id.btn_recom_id);
		instructions = findViewById(R.id.btn_ins);

		AnimationUtils.loadAnimation(this, R.anim.zoomin);
		instructions.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						FlashAlerts_Instructions.class);
				startActivity(intent);

			}

		});

		/*----------------------------------------------
		 * Creating Events
		 -------------------------------------------------*/

		select_flash.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// This opens the settings screen whose fragment holds the flash, call, SMS and
				// ringer preferences.
				startActivity(new Intent(FlashAlerts_Home.this, AppPreferences.class));
				
			}
		});
		recomm_apps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
				v.startAnimation(buttonClickeffect);

				Intent intent = new Intent(FlashAlerts_Home.this,
						MoreApplications.class);
				startActivity(intent);

			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// When ids is 1 on returning to this screen, it opens the instructions screen and finishes
		// itself, so back does not lead here again.
		if (ids == 1) {

			Intent i2 = new Intent(FlashAlerts_Home.this,
					FlashAlerts_Instructions.class);
			startActivity(i2);
			finish();
		}

	}

	@Override
	public void onBackPressed() {
		// The shared counter goes up by one on each back press. For example, 0 becomes 1 and 1 % 3
		// is 1, so the first branch runs. Both branches open Home_page and finish this activity.
		Home_page.ad_count = Home_page.ad_count + 1;
		if (Home_page.ad_count % 3 == 1) {
			
			Intent intent = new Intent(getApplicationContext(), Home_page.class);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(getApplicationContext(), Home_page.class);
			startActivity(intent);
			finish();

		}

	}

}
