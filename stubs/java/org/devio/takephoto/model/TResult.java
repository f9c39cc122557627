// Stand-in for org.devio.takephoto.model.TResult (TakePhoto is not served): only the members this
// app calls. base.BaseMvpTakePhotoActivity fills it with the picked and compressed picture.
package org.devio.takephoto.model;

public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
