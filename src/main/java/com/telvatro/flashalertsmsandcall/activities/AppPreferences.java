/*
 * Shows a settings screen whose fragment loads preferences from XML and enables or disables
 * dependent fields so they match the master flash switch, the call and SMS event switches and each
 * event's mode list. In onCreate the stored values decide the starting enabled states, and change
 * listeners then reapply the rules on each user edit. The listeners share the preference
 * references held in fields and read the event switches' current state through findPreference. The
 * ring and vibrate checkboxes mirror the system ringer mode and set it through AudioManager. The
 * turn-off percentage accepts only whole numbers and clamps them to 0 to 100.
 */
package com.telvatro.flashalertsmsandcall.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.telvatro.flashalertsmsandcall.R;

/**
 * The lint suppression covers the inflate with a null root in the fragment's onCreateView.
 */
@SuppressLint("InflateParams")
public class AppPreferences extends PreferenceActivity  {
	
	private InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preference fragment fills the activity's whole content area.
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new MyPreferenceFragment())
				.commit();
	}
	

	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}


	/**
	 * The preference references are kept in fields so the listeners created in onCreate can still
	 * change them when the user edits a setting.
	 */
	public static class MyPreferenceFragment extends PreferenceFragment implements InterstitialAdListener {	
		public static final String innerstialIDFB = "";
		private AdView adView;
		private com.facebook.ads.AdView adViewFB;
		private com.facebook.ads.InterstitialAd interstitialAd_fb;
		private EditTextPreference turnOffEditTextPreference;
		private ListPreference callModes,smsModes;
		private EditTextPreference modeZeroCallPreference, modeTwoCallPreference,
				modeZeroSmsOnePreference, modeZeroSmsTwoPreference,
				modeTwoSmsPreference;
		private CheckBoxPreference  ringChekBoxPreference,vibrateChekBoxPreference;
		
	
		
		private AudioManager audio;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.preferences);
			
			
			
		
			
			
			// INCOMMING CALL DEFAULT  SETTINGS
						callModes = (ListPreference) getPreferenceManager().findPreference("incomming_call_key_mode");
						// Every startup check below only calls setEnabled(false), so the checks
						// add up and their order does not matter. A field stays enabled only if no
						// check disables it.
						final String  callMode = callModes.getValue();
						
						modeZeroCallPreference = (EditTextPreference) getPreferenceManager().findPreference("mode_zero_call");
						modeTwoCallPreference = (EditTextPreference) getPreferenceManager().findPreference("mode_two_call");
						

						// Mode "0" keeps only mode_zero_call, "2" keeps only mode_two_call and "1"
						// disables both. Any other value disables neither field here.
						if (callMode.equals("0")) {
							modeTwoCallPreference.setEnabled(false);
						} else if (callMode.equals("1")) {
							modeTwoCallPreference.setEnabled(false);
							modeZeroCallPreference.setEnabled(false);
						} else if (callMode.equals("2")) {
							modeZeroCallPreference.setEnabled(false);
						}
						
						// INCOMMING CALL MODES ENABLING ALL PREFERENCES ACCORDINLGY
						callModes.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
							@Override
							public boolean onPreferenceChange(Preference preference,
									Object newValue) {
								// Each branch sets both call fields, so the state left by the
								// startup checks is fully replaced. Returning true lets the list
								// store the new value.
								String modeString = (String) newValue;
								if (modeString.equals("0")) {
									modeTwoCallPreference.setEnabled(false);
									modeZeroCallPreference.setEnabled(true);
								} else if (modeString.equals("1")) {
									modeZeroCallPreference.setEnabled(false);
									modeTwoCallPreference.setEnabled(false);
								} else if (modeString.equals("2")) {
									modeZeroCallPreference.setEnabled(false);
									modeTwoCallPreference.setEnabled(true);
								}
								return true;
							}
						});

						
						// SET DEFAULT INCOMMING SMS PREFERENCES
						smsModes = (ListPreference) getPreferenceManager().findPreference("incomming_sms_key_mode");
						final String  smsMode = smsModes.getValue();
						
						
						modeZeroSmsOnePreference = (EditTextPreference) getPreferenceManager().findPreference("mode_zero_sms_one");
						modeZeroSmsTwoPreference = (EditTextPreference) getPreferenceManager().findPreference("mode_zero_sms_two");
						modeTwoSmsPreference = (EditTextPreference) getPreferenceManager().findPreference("mode_two_sms");
					
						
						// IN MODES ENABLING PREFERENCES ACCORDINGLY
						if (smsMode.equals("0")) {
							modeTwoSmsPreference.setEnabled(false);
						} else if (smsMode.equals("1")) {
							modeZeroSmsOnePreference.setEnabled(false);
							modeZeroSmsTwoPreference.setEnabled(false);
						} 
						//ENBALING SMS PREFERENCES ACCORDINGGLY 
						smsModes.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
							
							@Override
							public boolean onPreferenceChange(Preference preference, Object newValue) {
								String modeString = (String) newValue;
								
								// For example, picking "1" disables both mode-zero SMS fields and
								// enables mode_two_sms. Picking a value other than "0" or "1"
								// changes nothing.
								if (modeString.equals("0")) {
									modeTwoSmsPreference.setEnabled(false);
									modeZeroSmsOnePreference.setEnabled(true);
									modeZeroSmsTwoPreference.setEnabled(true);
								} else if (modeString.equals("1")) {
									modeZeroSmsOnePreference.setEnabled(false);
									modeZeroSmsTwoPreference.setEnabled(false);
									modeTwoSmsPreference.setEnabled(true);
								}
								
								return true;
							}
						});
						
// SET DEFAULT FLASH ALERTS 
				
						final CheckBoxPreference flash_alerts=(CheckBoxPreference)getPreferenceManager().findPreference("flash_alert");
						
						// With the master switch off, both event switches, both mode lists and all
						// five mode fields start disabled.
						if(!flash_alerts.isChecked())
						{ 
							findPreference("incomming_call_key").setEnabled(false);
							findPreference("incomming_call_key_mode").setEnabled(false);
							findPreference("incomming_sms_key").setEnabled(false);
							findPreference("incomming_sms_key_mode").setEnabled(false);
							modeZeroCallPreference.setEnabled(false);
							modeTwoCallPreference.setEnabled(false);
							modeZeroSmsOnePreference.setEnabled(false);
							modeZeroSmsTwoPreference.setEnabled(false);
							modeTwoSmsPreference.setEnabled(false);
						}
						
						
						// ENABLING DISABLING FLASH ALERTS MODES ACCORDINGLY
						flash_alerts.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){

							// newValue is the new Boolean checked state. Toggling either way always
							// disables the mode-two fields and returns both mode lists to their
							// first entry.
							@Override
							public boolean onPreferenceChange(Preference preference, Object newValue) {
								// Below the event switches, only an event whose switch is checked
								// gets its mode list and mode-zero fields back.
								boolean callOn = (Boolean)newValue && ((CheckBoxPreference)findPreference("incomming_call_key")).isChecked();
								boolean smsOn = (Boolean)newValue && ((CheckBoxPreference)findPreference("incomming_sms_key")).isChecked();
								findPreference("incomming_call_key").setEnabled((Boolean)newValue);
								findPreference("incomming_call_key_mode").setEnabled(callOn);
								findPreference("incomming_sms_key").setEnabled((Boolean)newValue);
								findPreference("incomming_sms_key_mode").setEnabled(smsOn);
								modeZeroCallPreference.setEnabled(callOn);
								modeTwoCallPreference.setEnabled(false);
								modeZeroSmsOnePreference.setEnabled(smsOn);
								modeZeroSmsTwoPreference.setEnabled(smsOn);
								modeTwoSmsPreference.setEnabled(false);
								
								
								// setValueIndex stores the first entry without running the lists'
								// own change listeners, which is why the fields are set directly
								// above.
								callModes.setValueIndex(0);
								smsModes.setValueIndex(0);
								
								return true;
							}
						});
				
						
						// INCOMMING CALL EVENTS DEFAULT STATE
						final CheckBoxPreference incCallChkBoxPreference = (CheckBoxPreference) getPreferenceManager().
								findPreference("incomming_call_key");
						// When the call switch starts off, its mode list and both call fields are
						// disabled. The stored call mode is left as it is, unlike the SMS case
						// below.
						if(!incCallChkBoxPreference.isChecked())
						{	findPreference("incomming_call_key_mode").setEnabled(false);
						modeZeroCallPreference.setEnabled(false);
						modeTwoCallPreference.setEnabled(false);
						}
						
						// ENABLING DISABLING INCOMMING CALL PREFERENCES ACCORDINGLY
						incCallChkBoxPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
									@Override
									public boolean onPreferenceChange(Preference preference, Object newValue) {
										// newValue is the new Boolean checked state. The mode list
										// and mode_zero_call follow it, mode_two_call is turned
										// off, and the list is reset to its first entry so the
										// fields match mode "0".
										findPreference("incomming_call_key_mode").setEnabled((Boolean)newValue);
										modeZeroCallPreference.setEnabled((Boolean)newValue);
										modeTwoCallPreference.setEnabled(false);
										callModes.setValueIndex(0);
										return true;
									}
								});
						
						final CheckBoxPreference incSmsChkBoxPreference =(CheckBoxPreference) getPreferenceManager().findPreference("incomming_sms_key");
						if(!incSmsChkBoxPreference.isChecked())
						{
							findPreference("incomming_sms_key_mode").setEnabled(false);
							modeZeroSmsOnePreference.setEnabled(false);
							modeZeroSmsTwoPreference.setEnabled(false);
							modeTwoSmsPreference.setEnabled(false);
							// When the SMS switch starts off, the stored SMS mode is also reset to
							// the list's first entry.
							smsModes.setValueIndex(0);
						}
						
						// ENABLING DISABLING INCOMMING SMS PREFERENCES ACCORDINGLY
						incSmsChkBoxPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){

							@Override
							public boolean onPreferenceChange(Preference preference, Object newValue) {
								
								findPreference("incomming_sms_key_mode").setEnabled((Boolean)newValue);
								modeZeroSmsOnePreference.setEnabled((Boolean)newValue);
								modeZeroSmsTwoPreference.setEnabled((Boolean)newValue);
								// mode_two_sms is disabled and the SMS mode list goes back to
								// mode "0", whose fields are the enabled ones.
								modeTwoSmsPreference.setEnabled(false);
								smsModes.setValueIndex(0);
								
								return true;
							}
						});	
								
						//******************************ALERTS****************************************//
						// RING ALERT
						ringChekBoxPreference = (CheckBoxPreference) getPreferenceManager()
								.findPreference("ring_alert");
						// Both alert listeners use this AudioManager to change the ringer mode.
						audio=(AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
						// The ring box starts checked only when the phone is currently in silent
						// mode.
						ringChekBoxPreference.setChecked(audio.getRingerMode()==AudioManager.RINGER_MODE_SILENT);
						ringChekBoxPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
									@Override
									public boolean onPreferenceChange(Preference preference, Object newValue) {
										// Unchecking sets the normal ringer. Checking sets silent
										// mode and clears the vibrate box. setChecked does not run
										// the vibrate listener, so the ringer stays silent.
										if(!(Boolean)newValue)
											{
											audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
											}
										else
										{
											audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
											// This field is assigned further down in onCreate,
											// before any user change can reach this listener.
											vibrateChekBoxPreference.setChecked(false);
										}
										return true;
									}
								});
						
						// VIBRATE ALERT
						vibrateChekBoxPreference = (CheckBoxPreference) getPreferenceManager()
								.findPreference("vibrate_alert");
						
						// The vibrate box starts checked only when the ringer is currently in
						// vibrate mode.
						vibrateChekBoxPreference.setChecked(audio.getRingerMode()==AudioManager.RINGER_MODE_VIBRATE);
						vibrateChekBoxPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
								@Override
								public boolean onPreferenceChange(Preference preference, Object newValue) {
								// Checking sets vibrate mode and clears the ring box without
								// running the ring listener. Unchecking sets the normal ringer.
								if((Boolean)newValue)
								{	
									audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
									ringChekBoxPreference.setChecked(false);
								}
								else
								{
									audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
								}
								return true;
							}
						});			
					
					
									
							//END ALERTS		
					
				
						turnOffEditTextPreference = (EditTextPreference) getPreferenceManager().findPreference("turn_off_percentage");	
						// This listener checks the typed percentage before it is saved.
						turnOffEditTextPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){

							@Override
							public boolean onPreferenceChange(Preference key, Object value) {
						
								// The text must be a whole number; empty or non-numeric input
								// is refused and the saved value stays. The range is 0 to 100:
								// entering 150 saves "100" and entering -5 saves "0".
								int percentageInt;
								try {
									percentageInt=Integer.valueOf((String)value);
								} catch (NumberFormatException e) {
									return false;
								}
								// Clamped value is stored directly; rejecting keeps it from being overwritten
								if(percentageInt>100) {
									turnOffEditTextPreference.setText("100");
									return false;
								}
								else if(percentageInt<0) {
									turnOffEditTextPreference.setText("0");
									return false;
								}
								return true;
							}
							
						});
			
		
					
		}
			
		//ADS FOR THIS FRAGMENT
		  
		 private void loadInterstitialAdFB()
		 {
			 interstitialAd_fb = new com.facebook.ads.InterstitialAd(getActivity(), "");
		       // The fragment itself receives the interstitial callbacks.
		       interstitialAd_fb.setAdListener(this);
		 } 
		
		 
		 
		
		 @Override
			public View onCreateView(LayoutInflater inflater, ViewGroup container,
					Bundle savedInstanceState) {
			 
			 // Replacing the default view means this layout must contain a ListView with id
			 // android.R.id.list, so that PreferenceFragment can show the preferences in it.
			 View view = inflater.inflate(R.layout.preferences_layout, null);
		return view;
			}
		
		 
		 
		 
		    
				
			
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				
			}

			@Override
			public void onError(Ad ad, AdError error) {
				
			}

			@Override
			public void onAdLoaded(Ad ad) {
				
			}

			@Override
			public void onAdClicked(Ad ad) {
				
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				
			}
		
			
	
	}
	
}
