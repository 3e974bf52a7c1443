// Stand-in for the camera app's device quirks: SabreFix() answers the flag a caller sets, false by default.
package unnamed;

public class pak {

    public static pak b = new pak();

    public boolean sabreFix;

    public boolean SabreFix() {
        return sabreFix;
    }
}
