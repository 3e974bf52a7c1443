/*
 * Exercises FixBSG's static helpers under Robolectric: preference reads, width stripping, the
 * Sabre switch, the exposure split, option tracking, device profiles, toasts and restart. Each
 * test writes preferences through setValue or setMenuValue, calls a helper, and reads the static
 * fields it sets. setUp clears the flags that switch branches in these helpers.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import unnamed.gpx;
import unnamed.gpz;
import unnamed.gqa;
import unnamed.mjz;
import unnamed.pak;

@RunWith(RobolectricTestRunner.class)
public class FixBSGTest {

    /**
     * Kept so the toast and activity-start checks can compare against the running Application.
     */
    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // FixBSG's state is static and outlives a test.
        FixBSG.sCam = 0;
        // sNSOn, sHdr_process and sabreFix each turn off a path under test: the exposure split,
        // restart and Sabre, respectively.
        FixBSG.sNSOn = 0;
        FixBSG.sHdr_process = 0;
        pak.b.sabreFix = false;
    }

    @Test
    public void constructorRereadsLongClickAuxLensAndContext() {
        FixBSG.setValue("pref_long_click_key", 3);
        FixBSG.setValue("pref_aux_tele_key", 2);
        // Stored as the string "5" but expected back as the int 5, so the constructor parses menu
        // strings.
        FixBSG.setMenuValue("pref_aux_wide_key", "5");

        new FixBSG();

        assertEquals(3, FixBSG.sLongClick);
        assertEquals(2, FixBSG.sAuxTele);
        assertEquals(5, FixBSG.sAuxWide);
        // assertSame requires the very Application instance, not only an equal one.
        assertSame(application, FixBSG.appContext);
    }

    @Test
    public void menuValuesReadMissingAsZeroAndStoredZeroAsFallback() {
        FixBSG.setMenuValue("pref_a", "7");
        FixBSG.setValue("pref_zero", 0);

        assertEquals(7, FixBSG.MenuValue("pref_a", 4));
        assertEquals(7f, FixBSG.MenuValueFloat("pref_a"), 0f);
        assertEquals(0, FixBSG.MenuValue("pref_missing"));
        // A stored 0 counts as unset, so the fallback 4 wins; a missing key with no fallback gives
        // 0.
        assertEquals(4, FixBSG.MenuValue("pref_zero", 4));
    }

    @Test
    public void nonNumericMenuValueThrows() {
        FixBSG.setMenuValue("pref_a", "on");

        // Values are parsed as numbers, so "on" raises NumberFormatException rather than falling
        // back.
        assertThrows(NumberFormatException.class, () -> FixBSG.MenuValue("pref_a"));
    }

    @Test
    public void forty8StripHalvesUnlessBinningIsOn() {
        // 8000 and 6000 are halved but 5000 is kept, so halving applies only to some widths.
        assertEquals(4000, FixBSG.Forty8Strip(8000));
        assertEquals(3000, FixBSG.Forty8Strip(6000));
        assertEquals(5000, FixBSG.Forty8Strip(5000));

        // Turning pixel binning on stops the halving, so 8000 stays 8000.
        FixBSG.setValue("pref_pixel_binning", 1);
        assertEquals(8000, FixBSG.Forty8Strip(8000));
    }

    @Test
    public void sabreNeedsCameraBothPreferencesAndNoSabreFix() {
        FixBSG.setValue("pref_auxbackcamera_key", 1);
        FixBSG.setValue("pref_force_sabre_option_available_key", 1);
        // Both preferences are set, yet sCam 0 gives 0; sCam 1 gives 1; pak's sabreFix then forces
        // 0 again.
        assertEquals(0, FixBSG.setSabre(0));

        FixBSG.sCam = 1;
        assertEquals(1, FixBSG.setSabre(0));

        pak.b.sabreFix = true;
        assertEquals(0, FixBSG.setSabre(0));
    }

    /**
     * Digital gain is reset to 1 each call so one case does not inherit the previous case's
     * result.
     */
    private static void exposure(float timeMs, float analog, float maxIso) {
        FixBSG.sGetDesired_exposure_time_ms = timeMs;
        FixBSG.sGetDesired_analog_gain = analog;
        FixBSG.sGetDesired_digital_gain = 1f;
        FixBSG.sGetMaxISO = maxIso;
        FixBSG.MinISOParamDesired();
    }

    private static void assertExposure(float timeMs, float analog, float digital) {
        assertEquals(timeMs, FixBSG.sGetDesired_exposure_time_ms, 1e-4f);
        assertEquals(analog, FixBSG.sGetDesired_analog_gain, 1e-4f);
        assertEquals(digital, FixBSG.sGetDesired_digital_gain, 1e-4f);
    }

    @Test
    public void exposureSplitsIntoTimeAnalogAndDigitalGain() {
        // Without pref_exp_photo_option_available_key, the inputs pass through unchanged.
        exposure(20f, 4f, 8f);
        assertExposure(20f, 4f, 1f);

        FixBSG.setValue("pref_exp_photo_option_available_key", 50);
        exposure(20f, 4f, 8f);
        // Time × analog × digital is kept: 20 × 4 × 1 = 80 becomes 5 × 8 × 2 = 80, with analog
        // capped at the max ISO 8 and the rest going to digital.
        assertExposure(5f, 8f, 2f);

        exposure(20f, 4f, 16f);
        // With the cap at 16, 5 × 16 = 80 fits in analog alone, so digital stays 1.
        assertExposure(5f, 16f, 1f);

        exposure(2f, 2f, 8f);
        // 2 × 2 = 4 becomes 4 ms × 1 × 1, so time can also grow while gain drops.
        assertExposure(4f, 1f, 1f);

        // With sNSOn set, the same inputs come back unchanged.
        FixBSG.sNSOn = 1;
        exposure(20f, 4f, 8f);
        assertExposure(20f, 4f, 1f);
    }

    @Test
    public void whatActiveSetsGoogleAwbAndAstro() {
        // ON gives sGAWB 1 and AUTO gives -1; ASTRO_ON sets sAstro without touching sGAWB.
        FixBSG.WhatActive(new gpx(gpz.GOOGLE_AWB), gqa.GOOGLE_AWB_ON);
        assertEquals(1, FixBSG.sGAWB);
        FixBSG.WhatActive(new gpx(gpz.GOOGLE_AWB), gqa.GOOGLE_AWB_AUTO);
        assertEquals(-1, FixBSG.sGAWB);
        FixBSG.WhatActive(new gpx(gpz.ASTRO), gqa.ASTRO_ON);
        assertEquals(1, FixBSG.sAstro);
        assertEquals(-1, FixBSG.sGAWB);

        // A null option key changes neither field.
        FixBSG.WhatActive(new gpx(null), gqa.GOOGLE_AWB_ON);
        assertEquals(1, FixBSG.sAstro);
        assertEquals(-1, FixBSG.sGAWB);

        // A key paired with the other option's state sets both fields to 0.
        FixBSG.WhatActive(new gpx(gpz.GOOGLE_AWB), gqa.ASTRO_ON);
        FixBSG.WhatActive(new gpx(gpz.ASTRO), gqa.GOOGLE_AWB_ON);
        assertEquals(0, FixBSG.sGAWB);
        assertEquals(0, FixBSG.sAstro);
    }

    /**
     * Fresh characteristics carry only LENS_FACING, so the profile depends on facing and the
     * stored preferences alone.
     */
    private static String profile(int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        FixBSG.getInputModel(new mjz(characteristics));
        return FixBSG.sGetMake + " " + FixBSG.sGetDevice + " " + FixBSG.sGetModel;
    }

    @Test
    public void inputModelReadsThePreferenceOfTheLensFacing() {
        FixBSG.setValue("pref_model_back_option_available_key", 3);
        FixBSG.setValue("pref_model_front_option_available_key", 11);

        assertEquals("google marlin Pixel XL", profile(CameraCharacteristics.LENS_FACING_BACK));
        assertEquals("google bramble Pixel 4a XL", profile(CameraCharacteristics.LENS_FACING_FRONT));

        // An external lens follows the back preference: changing it to 13 changes the result,
        // while the front preference is still 11.
        FixBSG.setValue("pref_model_back_option_available_key", 13);
        assertEquals("google sargo Pixel 3a XL", profile(CameraCharacteristics.LENS_FACING_EXTERNAL));
    }

    @Test
    public void toastShowsTheStringWithTheLogoFirst() {
        FixBSG.Toast(2131952554);

        assertEquals(application.getString(2131952554), ShadowToast.getTextOfLatestToast());
        // The cast works because TextToastShadow gives text toasts a view; its first child must be
        // the logo ImageView made from resource 2131231336.
        LinearLayout layout = (LinearLayout) ShadowToast.getLatestToast().getView();
        ImageView logo = (ImageView) layout.getChildAt(0);
        assertEquals(2131231336, shadowOf(logo.getDrawable()).getCreatedFromResId());

        FixBSG.showT("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        // showT also shows a toast, so two toasts have been shown in total.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void restartWaitsWhileProcessing() {
        FixBSG.sHdr_process = 1;

        FixBSG.onRestart();

        assertEquals("The restart waits until processing has ended.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restartStartsCameraActivityThenExits() {
        SecurityManager previous = System.getSecurityManager();
        // System.exit would end the test JVM, so this manager turns it into a SecurityException
        // that carries the status. The empty checkPermission lets every other check pass,
        // including restoring the previous manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertEquals("exit 0", assertThrows(SecurityException.class, FixBSG::onRestart).getMessage());
        } finally {
            System.setSecurityManager(previous);
        }

        // The activity is recorded before exit is reached, so the start can be checked after the
        // exception.
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }
}
