/*
 * Holds process-wide static state for the camera app, plus helpers that read and write its default
 * shared preferences. MenuValue is the common read path. It resolves the application context
 * through AppGlobals and parses the stored string as an int, giving 0 when the key is absent.
 * setMenuValue and setValue write strings back with apply. Other methods turn those values into
 * static fields such as sLongClick, sAuxTele, sAuxWide and the make, device and model strings, or
 * rewrite the desired exposure fields in place.
 */
package com;

import android.app.AppGlobals;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.google.android.apps.camera.one.imagemanagement.imagereader.ManagedImageReader;

import lombok.SneakyThrows;
import unnamed.gpx;
import unnamed.gpz;
import unnamed.gqa;
import unnamed.jys;
import unnamed.mjz;
import unnamed.pak;

public class FixBSG {

    /**
     * Mutable flags shared across the app. sGAWB takes 1, -1 or 0 as set by WhatActive.
     */
    public static int
            sBitrate, sGAWB, CameraSwitch,
            sCamR, sAstro, sPhotoFrames, sHdr_process, sPhotoFramesCount, sReInit, sCam,
            sAuxTele, sAuxWide, sDisableReInit,
            sLongClick, sliders, MoreModes, sFPS;


    public static int sNSOn;

    public static long[] MGC_ARRAY_PROFIT;

    public static String
            sGetMake,
            sGetModel,
            sGetDevice,
            sAppsPhotosGallery,
            sFIX_LOGICAL_MULTI_CAMERA_ACTIVE_PHYSICAL_ID;


    /**
     * MinISOParamDesired reads and rewrites the three sGetDesired_* fields and uses sGetMaxISO as
     * the analog gain cap, so callers must fill these first.
     */
    public static float
            sGetActual_analog_gain,
            sGetDesired_analog_gain,
            sGetDesired_digital_gain,
            sGetApplied_digital_gain,
            sGetPost_raw_digital_gain,
            sGetActual_exposure_time_ms,
            sGetDesired_exposure_time_ms,
            sBrightnessScore,
            sGetMaxISO;

    public final static int
            sLensBlurMPB = 0,
            sLensBlurMPF = 0;

    public static jys sMode;

    public static ManagedImageReader sManagedImageReader;
    public static final long MGC_PROFITMEDIA_ELEMENT = -3529691933653665477L;
    public static final long MGC_MYPROFIT_ELEMENT = 3412045992157229322L;

    /**
     * Assigned only by the constructor, so it stays null until a FixBSG has been created.
     */
    public static Context appContext;

    /**
     * Creating an instance refreshes static state: it re-reads sLongClick, caches the application
     * context and re-reads the aux-lens values.
     */
    public FixBSG() {

        getLongClick();
        appContext = getAppContext();
        AuxLens();
    }

    /**
     * When pref_pixel_binning is missing or 0, the two listed sizes are halved: 8000 becomes 4000
     * and 6000 becomes 3000. Any other size, or any nonzero setting, passes through unchanged.
     */
    public static int Forty8Strip(int size) {
        if (MenuValue("pref_pixel_binning") == 0) {
            if (size == 8000) {
                return 4000;
            }

            if (size == 6000) {
                return 3000;
            }
        }
        return size;
    }

    @SneakyThrows
    public static int MenuValue(String key) {

        Application app = AppGlobals.getInitialApplication();

        Context otherAppContext = app.createPackageContext(app.getPackageName(), Context.CONTEXT_INCLUDE_CODE);
        Context con = otherAppContext.getApplicationContext();
        return PreferenceManager.getDefaultSharedPreferences(con).contains(key)
                ? Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(con).getString(key, null)) : 0;
    }


    /**
     * A stored 0 cannot be told apart from a missing key, so it also yields fallback. A caller with
     * a nonzero fallback can never get 0.
     */
    public static int MenuValue(String key, int fallback) {

        int value = MenuValue(key);
        return value == 0 ? fallback : value;
    }


    /**
     * Returns the int preference widened to float. A stored value with a fraction makes parseInt
     * throw rather than yield a float.
     */
    public static float MenuValueFloat(String key) {

        return MenuValue(key);
    }

    /**
     * Returns 1 only when pak.b.SabreFix() is false, sCam is nonzero and both preferences hold
     * nonzero values. Otherwise it returns 0.
     */
    public static int setSabre(int cam) {
        if ((!pak.b.SabreFix()) && (sCam != 0)
                && MenuValue("pref_auxbackcamera_key") != 0
                && MenuValue("pref_force_sabre_option_available_key") != 0)

            return 1;

        return 0;
    }


    // Splits the desired exposure into the chosen exposure time, analog gain up to sGetMaxISO and the rest as digital gain
    public static void MinISOParamDesired() {
        // The stored value is divided by 10, so 330 gives a Desired_ET of 33.0, compared in the
        // same unit as sGetDesired_exposure_time_ms. A missing or 0 value leaves every field
        // unchanged.
        int desiredTenths = MenuValue(
                sNSOn != 0 ? "" : "pref_exp_photo_option_available_key");

        if (desiredTenths != 0) {
            float Desired_ET = (float) desiredTenths / 10;
            // ISO is the total product of time, analog gain and digital gain, and each branch
            // below keeps that product. For example, time 10, analog 4 and digital 2 give 80. With
            // Desired_ET 20 and sGetMaxISO 8, the result is time 20, analog 4, digital 1. With
            // sGetMaxISO 2, the result is time 20, analog 2, digital 2.
            float ISO = FixBSG.sGetDesired_exposure_time_ms * FixBSG.sGetDesired_analog_gain * FixBSG.sGetDesired_digital_gain;
            // The (int) cast truncates, so a difference under 1 counts as not greater. For
            // example, a product of 20.5 against 20.0 takes the else branch and sets the time to
            // 20.5.
            if ((int) (ISO - Desired_ET) > 0) {
                if ((int) (ISO / Desired_ET - FixBSG.sGetMaxISO) > 0) {
                    FixBSG.sGetDesired_digital_gain = ISO / Desired_ET / FixBSG.sGetMaxISO;
                    FixBSG.sGetDesired_analog_gain = FixBSG.sGetMaxISO;
                    FixBSG.sGetDesired_exposure_time_ms = Desired_ET;
                } else {
                    FixBSG.sGetDesired_analog_gain = ISO / Desired_ET;
                    FixBSG.sGetDesired_digital_gain = 1f;
                    FixBSG.sGetDesired_exposure_time_ms = Desired_ET;
                }
            } else {
                // When the product does not exceed the target, all of it goes into exposure time
                // with unity gains, so the time can end up below Desired_ET.
                FixBSG.sGetDesired_exposure_time_ms = ISO;
                FixBSG.sGetDesired_analog_gain = 1f;
                FixBSG.sGetDesired_digital_gain = 1f;
            }
        }

    }


    /**
     * Shows a centered long toast with an image inserted before its content. toast.getView() must
     * return a LinearLayout here, or the cast throws.
     */
    @SneakyThrows
    public static void Toast(int stringId) {
        Application application = AppGlobals.getInitialApplication();

        Context otherAppContext = application.createPackageContext(application.getPackageName(), Context.CONTEXT_INCLUDE_CODE);

        Context con = otherAppContext.getApplicationContext();
        Toast toast = Toast.makeText(con, stringId, Toast.LENGTH_LONG);

        toast.setGravity(Gravity.CENTER, 0, 0);

        LinearLayout toastLayout = (LinearLayout) toast.getView();

        ImageView toastLogo = new ImageView(con);
        toastLogo.setImageResource(2131231336);
        toastLayout.addView(toastLogo, 0);
        toast.show();

    }

    /**
     * sGAWB becomes 1 for on, -1 for auto and 0 for any other state. The early return keeps a
     * GOOGLE_AWB key away from the astro check. For ASTRO, sAstro is 1 only for ASTRO_ON. Other
     * keys leave both fields untouched.
     */
    public static void WhatActive(gpx option, gqa state) {

        gpz key = option.a();

        if (key == gpz.GOOGLE_AWB) {

            sGAWB = state == gqa.GOOGLE_AWB_ON ? 1 : (state == gqa.GOOGLE_AWB_AUTO ? -1 : 0);
            return;
        }

        if (key == gpz.ASTRO)
            sAstro = state == gqa.ASTRO_ON ? 1 : 0;

    }

    /**
     * Uses the same context lookup as MenuValue. The constructor caches the result in appContext.
     */
    @SneakyThrows
    public static Context getAppContext() {

        Application appl = AppGlobals.getInitialApplication();

        Context otherAppContext = appl.createPackageContext(appl.getPackageName(), Context.CONTEXT_INCLUDE_CODE);

        return otherAppContext.getApplicationContext();

    }


    /**
     * Chooses the back or front preference by LENS_FACING, then maps its value to make, device and
     * model strings. Values 10 to 12 share one entry, while 0 (missing) or any unlisted value
     * falls to the default case.
     */
    public static void getInputModel(mjz characteristics) {

        int Model = 0;

        if (characteristics.a(CameraCharacteristics.LENS_FACING) != CameraCharacteristics.LENS_FACING_FRONT) {
            Model = MenuValue("pref_model_back_option_available_key");
        } else {
            Model = MenuValue("pref_model_front_option_available_key");

        }

        switch (Model) {

            case 1:
                sGetMake = "LGE";
                sGetDevice = "bullhead";
                sGetModel = "Nexus 5X";
                break;
            case 2:
                sGetMake = "Huawei";
                sGetDevice = "Angler";
                sGetModel = "Nexus 6P";
                break;
            case 3:
                sGetMake = "google";
                sGetDevice = "marlin";
                sGetModel = "Pixel XL";
                break;
            case 4:
                sGetMake = "google";
                sGetDevice = "walleye";
                sGetModel = "Pixel 2";
                break;
            case 5:
                sGetMake = "google";
                sGetDevice = "taimen";
                sGetModel = "Pixel 2 XL";
                break;
            case 6:
                sGetMake = "google";
                sGetDevice = "blueline";
                sGetModel = "Pixel 3";
                break;
            case 7:
                sGetMake = "google";
                sGetDevice = "crosshatch";
                sGetModel = "Pixel 3 XL";
                break;
            case 8:
                sGetMake = "google";
                sGetDevice = "bonito";
                sGetModel = "Pixel 3a";
                break;
            case 9:
                sGetMake = "google";
                sGetDevice = "coral";
                sGetModel = "Pixel 4";
                break;
            case 10:
            case 11:
            case 12:
                sGetMake = "google";
                sGetDevice = "bramble";
                sGetModel = "Pixel 4a XL";
                break;
            default:
                sGetMake = "google";
                sGetDevice = "sargo";
                sGetModel = "Pixel 3a XL";
                break;

        }

    }

    public static void getLongClick() {
        sLongClick = MenuValue("pref_long_click_key");
    }

    /**
     * Both values use the no-fallback read, so a missing preference sets the field to 0.
     */
    public static void AuxLens() {
        sAuxTele = MenuValue("pref_aux_tele_key");
        sAuxWide = MenuValue("pref_aux_wide_key");
    }


    /**
     * With sHdr_process at 0, waits half a second, starts CameraActivity in a new, cleared task,
     * then ends the process with System.exit(0), so the return is never reached. A nonzero
     * sHdr_process shows a toast instead and keeps the process running.
     */
    @SneakyThrows
    public static void onRestart() {

        if (sHdr_process == 0) {
            Thread.sleep(500);

            Application application = AppGlobals.getInitialApplication();
            Context context;
            context = application.createPackageContext(application.getPackageName(),
                    0);

            Intent i = new Intent(context, CameraActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            System.exit(0);
            return;
        } else
            Toast(2131952554);
    }

    /**
     * String.valueOf returns the same text, or "null" for null. A later MenuValue on this key
     * parses the stored text, so it must be an integer string. apply() updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    @SneakyThrows
    public static void setMenuValue(String key, String value) {

        Context otherAppContext;
        Application application = AppGlobals.getInitialApplication();
        otherAppContext = application.createPackageContext(application.getPackageName(), Context.CONTEXT_INCLUDE_CODE);

        Context con = otherAppContext.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(con).edit().putString
                (key, String.valueOf(value)).apply();
    }


    /**
     * Integer counterpart of setMenuValue. A stored 0 later reads back in MenuValue(key, fallback)
     * as if the key were missing.
     */
    @SneakyThrows
    public static void setValue(String key, int option) {
        Context otherAppContext;
        Application app = AppGlobals.getInitialApplication();
        otherAppContext = app.createPackageContext(app.getPackageName(), Context.CONTEXT_INCLUDE_CODE);

        Context con = otherAppContext.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(con).edit().putString
                (key, String.valueOf(option)).apply();
    }

    /**
     * Shows a plain long toast with the given text through getAppContext, without the layout
     * changes made in Toast.
     */
    public static void showT(String s) {
        Context context = getAppContext();
        Toast toast = Toast.makeText(context, s, Toast.LENGTH_LONG);

        toast.show();
    }


}
