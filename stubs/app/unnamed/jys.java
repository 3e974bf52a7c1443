// Stand-in for the camera app's mode type, the type of FixBSG.sMode.
package unnamed;

public class jys {
}
