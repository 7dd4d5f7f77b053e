/*
 * Walks the app's screens under Robolectric by clicking buttons and pressing back, then checks
 * which activity each screen started. follow() takes the next intent a screen started, checks its
 * target class and builds that activity from it, so a chain of follow() calls moves through the
 * app as a user would. launch() does the same from the package's launcher intent, and
 * FlashClapTest reuses both helpers.
 */
package com.telvatro.flashalertsmsandcall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.telvatro.flashalertsmsandcall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Asserts that from started cls next, then creates it from that intent as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Takes and removes the next intent this screen started; if it started none, next is null
        // and the line below throws a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup() carries the new activity through create, start, resume and visible, so its
        // buttons can be clicked straight away.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static Home_page launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher entry has to be Home_page.
        assertEquals(Home_page.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Home_page.class, launch).setup().get();
    }

    @Test
    public void launcherShowsTheHub() {
        Home_page hub = launch();
        // isShown() needs each button and all of its parents to be visible and attached to the
        // window.
        for (int id : new int[] {R.id.flashalerts, R.id.flashclap, R.id.btn_share, R.id.btn_recom_id}) {
            assertTrue(hub.findViewById(id).isShown());
        }
    }

    @Test
    public void hubOpensEachFeatureAndReturnsToIt() {
        // The controller is kept so the hub can later be taken through pause, stop and restart.
        ActivityController<Home_page> controller = Robolectric.buildActivity(Home_page.class).setup();
        Home_page hub = controller.get();
        hub.findViewById(R.id.flashalerts).performClick();
        follow(hub, FlashAlerts_Home.class);
        // Coming back to the hub swaps it for the feature last opened.
        controller.pause().stop().restart();
        // The restart sends FlashAlerts_Home again and finishes the hub.
        follow(hub, FlashAlerts_Home.class);
        assertTrue(hub.isFinishing());

        // A fresh hub is launched, since the first one is finishing.
        hub = launch();
        hub.findViewById(R.id.flashclap).performClick();
        Flashclap_Homepage clap = follow(hub, Flashclap_Homepage.class);
        // Back on the clap home page starts a new hub and finishes the clap home page.
        clap.onBackPressed();
        follow(clap, Home_page.class);
        assertTrue(clap.isFinishing());
    }

    @Test
    public void flashAlertsScreens() {
        FlashAlerts_Home home = Robolectric.buildActivity(FlashAlerts_Home.class).setup().get();
        // Each click's intent is consumed by the follow() right after it, so the clicks and checks
        // have to stay paired in this order.
        home.findViewById(R.id.btnflashid).performClick();
        follow(home, AppPreferences.class);
        home.findViewById(R.id.btn_recom_id).performClick();
        follow(home, MoreApplications.class);
        home.findViewById(R.id.btn_ins).performClick();
        FlashAlerts_Instructions instructions = follow(home, FlashAlerts_Instructions.class);
        // Back from the instructions starts a new FlashAlerts_Home as well as finishing the
        // instructions.
        instructions.onBackPressed();
        follow(instructions, FlashAlerts_Home.class);
        assertTrue(instructions.isFinishing());
        home.onBackPressed();
        follow(home, Home_page.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void clapInstructions() {
        ActivityController<Flashclap_Homepage> controller =
                Robolectric.buildActivity(Flashclap_Homepage.class).setup();
        Flashclap_Homepage clap = controller.get();
        clap.findViewById(R.id.instructor).performClick();
        FlashClapInstActivity instructions = follow(clap, FlashClapInstActivity.class);
        instructions.onBackPressed();
        follow(instructions, Flashclap_Homepage.class);
        assertTrue(instructions.isFinishing());
        // The screen that opened the instructions reopens them when it comes back.
        controller.pause().stop().restart();
        // The restart sends the instructions again and finishes the clap home page.
        follow(clap, FlashClapInstActivity.class);
        assertTrue(clap.isFinishing());
    }

    @Test
    public void exitDialog() {
        Home_page hub = launch();
        // Back on the hub shows an exit dialog; No closes it and starts nothing.
        hub.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(hub).getNextStartedActivity());

        hub.onBackPressed();
        // Yes closes the dialog and opens MoreApplications, which follow() then checks.
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        MoreApplications more = follow(hub, MoreApplications.class);
        more.findViewById(R.id.more_apps).performClick();
        assertEquals("market://search?q=pub:ExampleStudio",
                shadowOf(more).getNextStartedActivity().getDataString());
        // Exit finishes the screen through finishAffinity.
        more.findViewById(R.id.exit).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void shareAndRecommend() {
        // The same share and recommend checks run on both the hub and the clap home page, which
        // use the same button ids.
        for (Activity screen : new Activity[] {launch(),
                Robolectric.buildActivity(Flashclap_Homepage.class).setup().get()}) {
            screen.findViewById(R.id.btn_share).performClick();
            // Share goes through a chooser whose wrapped send intent carries the text; only the
            // text's last line, the store page for this package, is checked.
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                    "\nhttps://play.google.com/store/apps/details?id=com.telvatro.flashalertsmsandcall"));

            // Recommend opens the store search directly with a view intent, with no chooser in
            // between.
            screen.findViewById(R.id.btn_recom_id).performClick();
            Intent recommend = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, recommend.getAction());
            assertEquals("market://search?q=pub:ExampleStudio", recommend.getDataString());
        }
    }
}
