/*
 * Defines vendor capture-request keys and copies the user's camera settings onto a preview request
 * builder. getCameraAPI2 reads each setting through FixBSG.MenuValue and passes a key to
 * sPreviewRequestBuilder only when the stored value differs from that setting's fallback. A
 * setting left at its fallback adds nothing to the request.
 */
package com;

import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;

import unnamed.mje;

public class CameraAPI2Keys {


    /**
     * Each key is built from a tag name string with Integer.TYPE, so values passed with it are
     * ints.
     */
    public static final CaptureRequest.Key<Integer> INSTANT_AEC_MODE =
            new CaptureRequest.Key<>("org.codeaurora.qcamera3.instant_aec.instant_aec_mode", Integer.TYPE);
    public static final CaptureRequest.Key<Integer> SHARPNESS = new CaptureRequest.Key<>(
            "org.codeaurora.qcamera3.sharpness.strength", Integer.TYPE);
    public static final CaptureRequest.Key<Integer> SATURATION = new CaptureRequest.Key<>(
            "org.codeaurora.qcamera3.saturation.use_saturation", Integer.TYPE);
    public static final CaptureRequest.Key<Integer> ISO_PRIORITY = new CaptureRequest.Key<>(
            "org.codeaurora.qcamera3.iso_exp_priority.select_priority", Integer.TYPE);
    public static final CaptureRequest.Key<Integer> VIDEO_HDR = new CaptureRequest.Key<>(
            "org.codeaurora.qcamera3.video_hdr_mode.vhdr_mode", Integer.TYPE);
    public static final CaptureRequest.Key<Integer> AEC_METERING_MODE = new CaptureRequest.Key<>(
            "org.codeaurora.qcamera3.exposure_metering.exposure_metering_mode", Integer.TYPE);
    public static final CaptureRequest.Key<Integer> LENS_OPTICAL_STABILIZATION_OPERATION_MODE = null;
    public static final CaptureRequest.Key<Integer> METERING_MODE =
            new CaptureRequest.Key<>("samsung.android.control.meteringMode", Integer.TYPE);

    /**
     * Preferences are read afresh on every call, so a changed setting takes effect the next time
     * this runs. Statistics hot pixel map mode is set to true unconditionally.
     */
    public static void getCameraAPI2(mje sPreviewRequestBuilder) {
        sPreviewRequestBuilder.a(CaptureRequest.STATISTICS_HOT_PIXEL_MAP_MODE, true);

        // HOT_PIXEL_MODE is set to the high-quality mode, and only when the platform field is
        // non-null.
        if (CaptureRequest.HOT_PIXEL_MODE != null) {
            sPreviewRequestBuilder.a(CaptureRequest.HOT_PIXEL_MODE, CameraMetadata.HOT_PIXEL_MODE_HIGH_QUALITY);
        }

        // With fallback 0 this equals the one-argument MenuValue, so a missing preference and a
        // stored 0 both skip the key.
        int distortion = FixBSG.MenuValue("pref_distortion_correction_key", 0);
        if (distortion != 0) {
            sPreviewRequestBuilder.a(CaptureRequest.DISTORTION_CORRECTION_MODE, distortion);
        }

        // The fallback and the compared value must stay equal. With fallback 3, a missing key
        // gives 3 and is skipped, while a stored 2 is sent as 2. If only one of the two changed,
        // the fallback would be sent on every call.
        int d = FixBSG.MenuValue("pref_aec_metering_mode_key", 3);

        if (d != 3) {
            sPreviewRequestBuilder.a(AEC_METERING_MODE, d);
        }

        d = FixBSG.MenuValue("pref_instant_aec_mode_key", 0);

        if (d != 0) {
            sPreviewRequestBuilder.a(INSTANT_AEC_MODE, d);
        }

        d = FixBSG.MenuValue("pref_select_iso_priority_key", 8);

        if (d != 8) {
            sPreviewRequestBuilder.a(ISO_PRIORITY, d);
        }

        d = FixBSG.MenuValue("pref_sharpness_strength_key", 25);

        if (d != 25) {
            sPreviewRequestBuilder.a(SHARPNESS, d);
        }

        d = FixBSG.MenuValue("pref_use_saturation_key", 20);

        if (d != 20) {
            sPreviewRequestBuilder.a(SATURATION, d);
        }

        // The one-argument form gives 0 for a missing key, so only nonzero antibanding values are
        // sent.
        d = FixBSG.MenuValue("pref_antibanding_key");

        if (d != 0) {
            sPreviewRequestBuilder.a(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, d);
        }

    }

    public static int getLibraryVersion() {
        return 1;
    }


}
