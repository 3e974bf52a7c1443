// Stand-in for the camera app's view of a camera's characteristics: it answers from the platform
// CameraCharacteristics it wraps.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public class mjz {

    private final CameraCharacteristics characteristics;

    public mjz(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T a(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
