// Stand-in for the camera app's option keys.
package unnamed;

public enum gpz {
    GOOGLE_AWB,
    ASTRO
}
