/*
 * Checks the clap-to-light feature end to end under Robolectric: the clap screen's button asking
 * for permissions and starting or stopping FlashLightService, and the service turning recorded
 * sound into torch switches. Before each test the shadow microphone is set to fill every buffer
 * with the current level and count its reads, and a single camera "0" with a flash is registered
 * with its torch off. hear() sets a level and then waits on that read count, which is how the test
 * thread keeps step with the service's listening thread.
 */
package com.telvatro.flashalertsmsandcall.activities;

import static com.telvatro.flashalertsmsandcall.activities.NavigationTest.follow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;

import com.telvatro.flashalertsmsandcall.R;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class FlashClapTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CameraManager cameras;
    /**
     * Written on the test thread and read on the service's recording thread, so it is volatile;
     * the read count is atomic for the same reason.
     */
    private volatile short level;
    private final AtomicInteger reads = new AtomicInteger();

    @Before
    public void microphoneAndCamera() throws Exception {
        // Each read fills the whole requested range with one value and reports all of it as read,
        // so a buffer's peak is simply the absolute value of level.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                Arrays.fill(buffer, offset, offset + size, level);
                reads.incrementAndGet();
                return size;
            }
        });
        // A true FLASH_INFO_AVAILABLE is what the service looks for, so it picks camera "0".
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", characteristics);
        // Each test starts with the torch off, so the first clap turns it on.
        cameras.setTorchMode("0", false);
    }

    /** Plays samples at this level until the service has read one buffer of them and gone on. */
    private void hear(int sample) throws InterruptedException {
        level = (short) sample;
        // The read under way may hold the old level; the next holds this one.
        int until = reads.get() + 3;
        // Polls every 2 ms for up to 2500 tries, about five seconds, before giving up.
        for (int tries = 0; reads.get() < until && tries < 2500; tries++) {
            Thread.sleep(2);
        }
        // Fails rather than hangs once the listening thread has ended, for example after the
        // recorder failed to start and the service stopped itself.
        assertTrue("the service stopped reading", reads.get() >= until);
    }

    private boolean light() {
        // The torch state the shadow camera manager last recorded for camera "0".
        return shadowOf(cameras).getTorchMode("0");
    }

    private FlashClapserviceActivity clapScreen() {
        return Robolectric.buildActivity(FlashClapserviceActivity.class).setup().get();
    }

    private int shown(View button) {
        // Identifies the background by the drawable resource it was created from, so the open and
        // closed images can be told apart.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void fromTheLauncherAClapSwitchesTheLight() throws InterruptedException {
        // Walks from the launcher through the hub and the clap home page, so the test uses the
        // intents those screens really send.
        Home_page hub = NavigationTest.launch();
        hub.findViewById(R.id.flashclap).performClick();
        Flashclap_Homepage clapHome = follow(hub, Flashclap_Homepage.class);
        clapHome.findViewById(R.id.next_pg_id).performClick();
        FlashClapserviceActivity screen = follow(clapHome, FlashClapserviceActivity.class);
        // Granting both permissions before the tap lets the button start the service at once
        // instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        View button = screen.findViewById(R.id.button1);
        button.performClick();
        assertEquals(R.drawable.closed, shown(button));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FlashLightService.class.getName(), started.getComponent().getClassName());

        // The intent the screen started is handed to the service; startCommand starts its
        // listening thread.
        ServiceController<FlashLightService> service =
                Robolectric.buildService(FlashLightService.class, started).create().startCommand(0, 1);
        // 1000 is below the clap level of 20000, so the light stays off.
        hear(1000);
        assertFalse(light());
        // The peak uses the absolute value, so -30000 is loud and counts as a clap.
        hear(-30000);
        assertTrue(light());
        hear(30000);
        assertTrue("a loud sound that goes on is one clap", light());
        // A quiet buffer between loud ones makes the next loud buffer a new clap, which switches
        // the light off here and on again below.
        hear(0);
        hear(30000);
        assertFalse(light());
        hear(0);
        hear(30000);
        assertTrue(light());
        // Destroying the service stops and joins the listening thread, then turns the light off.
        service.destroy();
        assertFalse(light());
    }

    @Test
    public void withoutCameraClapsSwitchNothing() throws InterruptedException {
        // With the only camera gone, no flash camera is found; hear() still asserts that the
        // service goes on reading after a clap that switches nothing.
        shadowOf(cameras).removeCamera("0");
        ServiceController<FlashLightService> service =
                Robolectric.buildService(FlashLightService.class).create().startCommand(0, 1);
        hear(30000);
        service.destroy();
    }

    @Test
    public void buttonAsksForPermissionsFirst() {
        FlashClapserviceActivity screen = clapScreen();
        View button = screen.findViewById(R.id.button1);
        button.performClick();
        // With neither permission granted, the tap requests both, microphone first, with request
        // code 11.
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        assertEquals(11, shadowOf(screen).getLastRequestedPermission().requestCode);
        // With only the microphone granted, the next tap asks for the camera alone and still
        // starts no service.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        button.performClick();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        assertNull(shadowOf(app).getNextStartedService());

        // A result with no grants leaves the service unstarted and the button showing open.
        screen.onRequestPermissionsResult(11, new String[0], new int[0]);
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(R.drawable.open, shown(button));
        // A granted result starts the service and shows closed; the same result again stops it and
        // shows open.
        screen.onRequestPermissionsResult(11, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(FlashLightService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(R.drawable.closed, shown(button));
        screen.onRequestPermissionsResult(11, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(FlashLightService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.open, shown(button));
    }

    @Test
    public void buttonStopsARunningServiceAndBackReturns() {
        // The shadow ActivityManager reports FlashLightService as running, so the screen opens
        // showing the closed image.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, FlashLightService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Arrays.asList(running));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        FlashClapserviceActivity screen = clapScreen();
        View button = screen.findViewById(R.id.button1);
        assertEquals(R.drawable.closed, shown(button));
        // A tap while the service runs stops it instead of starting another.
        button.performClick();
        assertEquals(R.drawable.open, shown(button));
        assertEquals(FlashLightService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Back opens Flashclap_Homepage and finishes the clap screen.
        screen.onBackPressed();
        follow(screen, Flashclap_Homepage.class);
        assertTrue(screen.isFinishing());
    }
}
