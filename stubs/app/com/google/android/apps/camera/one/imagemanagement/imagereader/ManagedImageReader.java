// Stand-in for the camera app's image reader, the type of FixBSG.sManagedImageReader.
package com.google.android.apps.camera.one.imagemanagement.imagereader;

public class ManagedImageReader {
}
