/*
 * Drives the AppPreferences screen under Robolectric and checks how the settings enable and reset
 * one another, how the ring and vibrate boxes track the ringer mode, and how the turn-off
 * percentage is clamped. Each test calls open() first, because pref() and change() read the
 * fragment it stores. change() plays a tap by asking the preference's own change listener before
 * setting the value, so a value the listener rejects leaves the preference as it was.
 */
package com.telvatro.flashalertsmsandcall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    private PreferenceFragment fragment;

    private void open() {
        // setup() runs the activity through create, start and resume; draining the main looper
        // then runs anything posted during setup before the fragment is looked up by the content
        // container's id.
        AppPreferences activity = Robolectric.buildActivity(AppPreferences.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Gives null for a key the fragment does not hold, and the callers then fail with a
     * NullPointerException.
     */
    private Preference pref(String key) {
        return fragment.findPreference(key);
    }

    /** What a tap does: the change listener decides, then the preference takes the value. */
    private void change(String key, Object value) {
        Preference preference = pref(key);
        // Every key the tests change must have a change listener, or this line throws a
        // NullPointerException; a false answer skips the setter below.
        if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value)) {
            // Any preference that is not a check box or a list is cast to EditTextPreference, so
            // value must be a Boolean for check boxes and a String otherwise, or a
            // ClassCastException follows.
            if (preference instanceof CheckBoxPreference) {
                ((CheckBoxPreference) preference).setChecked((Boolean) value);
            } else if (preference instanceof ListPreference) {
                ((ListPreference) preference).setValue((String) value);
            } else {
                ((EditTextPreference) preference).setText((String) value);
            }
        }
    }

    /**
     * The key is the assertion message, so a failure names the preference whose enabled state was
     * wrong.
     */
    private void assertEnabled(boolean enabled, String... keys) {
        for (String key : keys) {
            assertEquals(key, enabled, pref(key).isEnabled());
        }
    }

    private String mode(String key) {
        return ((ListPreference) pref(key)).getValue();
    }

    @Test
    public void masterSwitch() {
        open();
        // On a fresh start the master switch is off and every dependent setting is expected
        // disabled.
        assertEnabled(false, "incomming_call_key", "incomming_call_key_mode", "incomming_sms_key",
                "incomming_sms_key_mode", "mode_zero_call", "mode_two_call", "mode_zero_sms_one",
                "mode_zero_sms_two", "mode_two_sms");
        // Turning the master switch on enables only the two event switches.
        change("flash_alert", true);
        assertEnabled(true, "incomming_call_key", "incomming_sms_key");
        // Both event switches are off, so nothing below them comes back.
        assertEnabled(false, "incomming_call_key_mode", "incomming_sms_key_mode", "mode_zero_call",
                "mode_two_call", "mode_zero_sms_one", "mode_zero_sms_two", "mode_two_sms");
        change("flash_alert", false);
        assertEnabled(false, "incomming_call_key", "incomming_sms_key_mode", "mode_zero_call",
                "mode_zero_sms_one");
    }

    @Test
    public void eventSwitchesResetTheirModes() {
        open();
        change("flash_alert", true);
        // Mode "2" is chosen first so that the reset to "0" on re-enabling can be seen.
        change("incomming_call_key_mode", "2");
        // Switching an event off disables its mode list and both of its fields, whatever mode was
        // chosen.
        change("incomming_call_key", false);
        assertEnabled(false, "incomming_call_key_mode", "mode_zero_call", "mode_two_call");
        change("incomming_call_key", true);
        // Re-enabling brings the mode back to "0", which enables mode_zero_call and leaves
        // mode_two_call disabled.
        assertEquals("0", mode("incomming_call_key_mode"));
        assertEnabled(true, "incomming_call_key_mode", "mode_zero_call");
        assertEnabled(false, "mode_two_call");

        // The SMS list uses "1" where the call list uses "2": mode "1" enables mode_two_sms, while
        // mode "0" enables both mode_zero_sms_one and mode_zero_sms_two.
        change("incomming_sms_key_mode", "1");
        change("incomming_sms_key", false);
        assertEnabled(false, "incomming_sms_key_mode", "mode_zero_sms_one", "mode_zero_sms_two",
                "mode_two_sms");
        change("incomming_sms_key", true);
        assertEquals("0", mode("incomming_sms_key_mode"));
        assertEnabled(true, "incomming_sms_key_mode", "mode_zero_sms_one", "mode_zero_sms_two");
        assertEnabled(false, "mode_two_sms");
    }

    @Test
    public void modeListsEnableTheirFields() {
        open();
        change("flash_alert", true);
        // For calls, mode "2" enables only mode_two_call and mode "1" enables neither field.
        change("incomming_call_key_mode", "2");
        assertEnabled(false, "mode_zero_call");
        assertEnabled(true, "mode_two_call");
        change("incomming_call_key_mode", "1");
        assertEnabled(false, "mode_zero_call", "mode_two_call");
        change("incomming_call_key_mode", "0");
        assertEnabled(true, "mode_zero_call");
        assertEnabled(false, "mode_two_call");

        change("incomming_sms_key_mode", "1");
        assertEnabled(false, "mode_zero_sms_one", "mode_zero_sms_two");
        assertEnabled(true, "mode_two_sms");
        change("incomming_sms_key_mode", "0");
        assertEnabled(true, "mode_zero_sms_one", "mode_zero_sms_two");
        assertEnabled(false, "mode_two_sms");
    }

    @Test
    public void storedSettingsSetTheStartState() {
        // Seeds the default shared preferences before open(), so the start state has to come from
        // storage and not from taps; commit() writes at once, so the values are there when the
        // screen reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("flash_alert", true).putBoolean("incomming_call_key", true)
                .putString("incomming_call_key_mode", "2").putString("incomming_sms_key_mode", "1")
                .commit();
        open();
        // The stored master switch and call switch are on, with call mode "2", so the call list
        // and mode_two_call are enabled; the SMS switch was never stored, so it stays off and its
        // list and fields are disabled.
        assertEnabled(true, "incomming_call_key_mode", "mode_two_call", "incomming_sms_key");
        assertEnabled(false, "mode_zero_call", "incomming_sms_key_mode", "mode_two_sms");
        // The SMS switch is off, so its stored mode goes back to "0".
        assertEquals("0", mode("incomming_sms_key_mode"));
    }

    @Test
    public void ringAndVibrateSetTheRingerMode() {
        // The shadow AudioManager keeps the ringer mode, so the test can set it before open() and
        // read back what the listeners wrote.
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        open();
        // Vibrate mode at the start shows as vibrate checked and ring unchecked.
        assertFalse(((CheckBoxPreference) pref("ring_alert")).isChecked());
        assertTrue(((CheckBoxPreference) pref("vibrate_alert")).isChecked());

        // Checking ring sets silent mode and clears vibrate; checking vibrate sets vibrate mode
        // and clears ring.
        change("ring_alert", true);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertFalse(((CheckBoxPreference) pref("vibrate_alert")).isChecked());
        change("vibrate_alert", true);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertFalse(((CheckBoxPreference) pref("ring_alert")).isChecked());
        // Unchecking either box returns the phone to normal mode.
        change("vibrate_alert", false);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        change("ring_alert", true);
        change("ring_alert", false);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void turnOffPercentageStaysWithin0To100() {
        open();
        EditTextPreference percentage = (EditTextPreference) pref("turn_off_percentage");
        // Out-of-range text is clamped, not rejected: 150 is stored as "100" and -5 as "0".
        change("turn_off_percentage", "150");
        assertEquals("100", percentage.getText());
        change("turn_off_percentage", "-5");
        assertEquals("0", percentage.getText());
        change("turn_off_percentage", "42");
        assertEquals("42", percentage.getText());
        // Empty text is rejected, so the last accepted value "42" stays.
        change("turn_off_percentage", "");
        assertEquals("42", percentage.getText());
    }
}
