// Stand-in for the camera app's option states.
package unnamed;

public enum gqa {
    GOOGLE_AWB_ON,
    GOOGLE_AWB_AUTO,
    ASTRO_ON
}
