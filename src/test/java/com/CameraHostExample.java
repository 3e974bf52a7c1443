/*
 * Sets the menu values first, because the constructor and the helpers read them. It then calls
 * each helper once and prints the static fields it fills. The method has no assertions, so it
 * fails only if a call throws.
 */
package com;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import unnamed.gpx;
import unnamed.gpz;
import unnamed.gqa;
import unnamed.mje;
import unnamed.mjz;

/**
 * Plays the camera app: stores menu values as its settings menu does, then calls the helpers the
 * way the app does and prints what they give. Run with: mvn -q test -Dtest=CameraHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class CameraHostExample {

    @Test
    public void run() {
        FixBSG.setValue("pref_long_click_key", 1);
        FixBSG.setValue("pref_aux_tele_key", 2);
        FixBSG.setValue("pref_sharpness_strength_key", 40);
        FixBSG.setValue("pref_aec_metering_mode_key", 1);
        FixBSG.setValue("pref_antibanding_key", 3);
        FixBSG.setValue("pref_model_back_option_available_key", 9);
        FixBSG.setValue("pref_model_front_option_available_key", 4);
        FixBSG.setValue("pref_exp_photo_option_available_key", 50);
        FixBSG.setMenuValue("pref_pixel_binning", "0");
        FixBSG.setValue("pref_auxbackcamera_key", 1);
        FixBSG.setValue("pref_force_sabre_option_available_key", 1);
        // sCam 1, together with the two Sabre preferences above, is the case where FixBSGTest
        // expects setSabre(0) to give 1.
        FixBSG.sCam = 1;

        // The constructor copies the long-click and aux-lens preferences into the static fields
        // printed next; pref_aux_wide_key is never set here.
        new FixBSG();
        System.out.println("long click " + FixBSG.sLongClick + ", aux tele " + FixBSG.sAuxTele
                + ", aux wide " + FixBSG.sAuxWide);

        mje request = new mje();
        CameraAPI2Keys.getCameraAPI2(request);
        request.values.forEach((key, value) -> System.out.println("request " + key.getName() + " = " + value));

        // Each pass builds fresh characteristics with only LENS_FACING set, so getInputModel picks
        // the back preference (9) or the front one (4) by facing alone.
        for (int facing : new int[] {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
            FixBSG.getInputModel(new mjz(characteristics));
            System.out.println("lens facing " + facing + ": " + FixBSG.sGetMake + " " + FixBSG.sGetDevice + " "
                    + FixBSG.sGetModel);
        }

        // pref_pixel_binning was stored as "0", so FixBSGTest's cases predict 8000 is halved to
        // 4000.
        System.out.println("width 8000 -> " + FixBSG.Forty8Strip(8000) + ", Sabre " + FixBSG.setSabre(0));

        // These are the inputs of FixBSGTest's second exposure case; with
        // pref_exp_photo_option_available_key at 50 and sNSOn 0, the expected split is 5 ms,
        // analog 8, digital 2.
        FixBSG.sGetDesired_exposure_time_ms = 20f;
        FixBSG.sGetDesired_analog_gain = 4f;
        FixBSG.sGetDesired_digital_gain = 1f;
        FixBSG.sGetMaxISO = 8f;
        FixBSG.MinISOParamDesired();
        System.out.println("exposure " + FixBSG.sGetDesired_exposure_time_ms + " ms, analog "
                + FixBSG.sGetDesired_analog_gain + ", digital " + FixBSG.sGetDesired_digital_gain);

        // The AUTO state is expected to leave sGAWB at -1.
        FixBSG.WhatActive(new gpx(gpz.GOOGLE_AWB), gqa.GOOGLE_AWB_AUTO);
        System.out.println("Google AWB " + FixBSG.sGAWB);

        FixBSG.Toast(2131952554);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        FixBSG.showT("Saved");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // A nonzero sHdr_process makes onRestart show the wait toast instead of restarting; the
        // restart path ends in System.exit, which would stop this run.
        FixBSG.sHdr_process = 1;
        FixBSG.onRestart();
        System.out.println("restart while processing, toast: " + ShadowToast.getTextOfLatestToast());
    }
}
