// Stand-in for org.devio.takephoto.model.TImage (TakePhoto is not served): only the members this
// app calls. The original path is the picked picture's URI or camera file; the compressed path is
// the JPEG file written by base.BaseMvpTakePhotoActivity.
package org.devio.takephoto.model;

public class TImage {

    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
