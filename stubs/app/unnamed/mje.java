// Stand-in for the camera app's preview request builder: it keeps each value written under its key.
package unnamed;

import android.hardware.camera2.CaptureRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class mje {

    public final Map<CaptureRequest.Key<?>, Object> values = new LinkedHashMap<>();

    public <T> void a(CaptureRequest.Key<T> key, T value) {
        values.put(key, value);
    }
}
