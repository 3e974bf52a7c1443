/*
 * Checks which keys CameraAPI2Keys.getCameraAPI2 writes into a recording mje builder as FixBSG
 * preferences change. Each round uses a fresh builder, so only the keys written in that call are
 * compared. The expected map grows across rounds because preferences set earlier stay set.
 */
package com;

import static org.junit.Assert.assertEquals;

import android.hardware.camera2.CaptureRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.mje;

@RunWith(RobolectricTestRunner.class)
public class CameraAPI2KeysTest {

    @Test
    public void previewRequestGetsHotPixelKeysAndValuesThatDifferFromTheirFallbacks() {
        mje builder = new mje();
        // No preferences are stored yet, so only the two hot-pixel keys are expected.
        CameraAPI2Keys.getCameraAPI2(builder);

        // Map.equals compares entries and ignores order, so the order of put calls need not match
        // the order of writes.
        Map<CaptureRequest.Key<?>, Object> expected = new LinkedHashMap<>();
        expected.put(CaptureRequest.STATISTICS_HOT_PIXEL_MAP_MODE, true);
        expected.put(CaptureRequest.HOT_PIXEL_MODE, 2);
        assertEquals(expected, builder.values);

        // Of these seven values, the test expects a key only for distortion correction, instant
        // AEC, sharpness and antibanding; metering 3, ISO priority 8 and saturation 20 add no
        // entry.
        FixBSG.setValue("pref_distortion_correction_key", 1);
        FixBSG.setValue("pref_aec_metering_mode_key", 3);
        FixBSG.setValue("pref_instant_aec_mode_key", 1);
        FixBSG.setValue("pref_select_iso_priority_key", 8);
        FixBSG.setValue("pref_sharpness_strength_key", 30);
        FixBSG.setValue("pref_use_saturation_key", 20);
        FixBSG.setValue("pref_antibanding_key", 3);
        builder = new mje();
        CameraAPI2Keys.getCameraAPI2(builder);

        expected.put(CaptureRequest.DISTORTION_CORRECTION_MODE, 1);
        expected.put(CameraAPI2Keys.INSTANT_AEC_MODE, 1);
        expected.put(CameraAPI2Keys.SHARPNESS, 30);
        expected.put(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, 3);
        assertEquals(expected, builder.values);

        // Changing those three to 1, 2 and 5 makes their keys appear, while the four keys from the
        // previous round remain.
        FixBSG.setValue("pref_aec_metering_mode_key", 1);
        FixBSG.setValue("pref_select_iso_priority_key", 2);
        FixBSG.setValue("pref_use_saturation_key", 5);
        builder = new mje();
        CameraAPI2Keys.getCameraAPI2(builder);

        expected.put(CameraAPI2Keys.AEC_METERING_MODE, 1);
        expected.put(CameraAPI2Keys.ISO_PRIORITY, 2);
        expected.put(CameraAPI2Keys.SATURATION, 5);
        assertEquals(expected, builder.values);
        assertEquals(1, CameraAPI2Keys.getLibraryVersion());
    }
}
