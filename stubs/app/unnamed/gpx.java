// Stand-in for one of the camera app's options: a() gives its key.
package unnamed;

public class gpx {

    private final gpz key;

    public gpx(gpz key) {
        this.key = key;
    }

    public gpz a() {
        return key;
    }
}
