// Stand-in for org.devio.takephoto.model.TImage (TakePhoto is not served): only the members this
// app calls. The compressed path is the JPEG file written by base.BaseMvpTakePhotoActivity.
package org.devio.takephoto.model;

public class TImage {

    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
