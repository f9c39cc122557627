/*
 * Screen base that gets one picture and delivers it as a compressed JPEG path. showTakePhotoAlert,
 * pickFromGallery or takeFromCamera starts a picker or camera activity, storing the byte limit,
 * and for the camera the target file path, in fields. onActivityResult turns the answer into a
 * Uri, and compress runs on the io scheduler: it decodes a scaled-down bitmap and lowers quality,
 * then size, until the JPEG fits. The result reaches takeSuccess on the main thread, while
 * failures reach takeFail and cancelled pickers reach takeCancel. The two fields are saved and
 * restored with the instance state, because the activity can be recreated while the other activity
 * is open.
 */
package com.quaridor.zhiyi.base;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.common.AppPathConfig;
import com.quaridor.zhiyi.widgets.BottomDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/**
 * Activity that gets one picture from the gallery or the camera, compresses it to a JPEG file under
 * the given size and hands it to takeSuccess().
 */
public abstract class BaseMvpTakePhotoActivity<P extends BasePresenter> extends BaseMvpActivity<P> {

    /**
     * 100 KB, that is 102400 bytes, used whenever the caller gives no limit.
     */
    protected static final int DEFAULT_MAX_BYTES = 100 * 1024;

    /**
     * The three request codes must differ, because onActivityResult and onRequestPermissionsResult
     * tell the answers apart by them.
     */
    private static final int REQUEST_PICK = 0x7101;
    private static final int REQUEST_CAMERA = 0x7102;
    private static final int REQUEST_CAMERA_PERMISSION = 0x7103;

    /**
     * Longest side, in pixels, a picture is decoded at before it is compressed.
     */
    private static final int MAX_SIDE = 1280;

    private static final String KEY_MAX_BYTES = "take_photo_max_bytes";
    private static final String KEY_CAMERA_PATH = "take_photo_camera_path";

    private static final String PHOTO_DIR = AppPathConfig.APP_RESOURCE_PATH + "takephoto" + File.separator;

    /**
     * Holds the limit of the request in progress until its result arrives.
     */
    private int mMaxBytes = DEFAULT_MAX_BYTES;
    /**
     * Path the camera was asked to write to; null until a camera request starts.
     */
    private String mCameraPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the limit and the camera path after recreation, so a result arriving
            // afterwards still finds its file.
            mMaxBytes = savedInstanceState.getInt(KEY_MAX_BYTES, DEFAULT_MAX_BYTES);
            mCameraPath = savedInstanceState.getString(KEY_CAMERA_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_MAX_BYTES, mMaxBytes);
        outState.putString(KEY_CAMERA_PATH, mCameraPath);
    }

    public abstract void takeSuccess(TResult result);

    /**
     * With a null or empty message the generic failure string is shown; otherwise the given
     * message is shown.
     */
    public void takeFail(TResult result, String msg) {
        if (msg == null || msg.isEmpty()) {
            showMsg(R.string.take_photo_failed);
        } else {
            showMsg(msg);
        }
    }

    /**
     * Called when the picker or camera returns anything other than RESULT_OK; the default does
     * nothing.
     */
    public void takeCancel() {
    }

    /**
     * Lets the user choose between the camera and the gallery.
     */
    protected void showTakePhotoAlert() {
        BottomDialog bottomDialog = new BottomDialog(this, R.layout.dia_bottom_take_photo,
                new int[]{R.id.dia_take_photo_tv_camera, R.id.dia_take_photo_tv_gallery, R.id.dia_take_photo_tv_cancel});
        // Only the camera and gallery ids start anything; the cancel id falls through the switch.
        bottomDialog.setOnBottomMenuItemClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.dia_take_photo_tv_camera:
                    takeFromCamera(DEFAULT_MAX_BYTES);
                    break;
                case R.id.dia_take_photo_tv_gallery:
                    pickFromGallery(DEFAULT_MAX_BYTES);
                    break;
            }
        });
        bottomDialog.show();
    }

    protected void pickFromGallery(int maxBytes) {
        // Stored before launching, because the result comes back later in onActivityResult.
        mMaxBytes = maxBytes;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            // If no app handles ACTION_GET_CONTENT, ACTION_PICK on the media store is tried, and
            // if that fails too, takeFail is called.
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK)
                        .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), REQUEST_PICK);
            } catch (ActivityNotFoundException e2) {
                takeFail(null, null);
            }
        }
    }

    /**
     * The camera writes into a file under the app's storage when a FileProvider
     * "<package>.fileprovider" is declared; otherwise it returns its small preview picture.
     */
    protected void takeFromCamera(int maxBytes) {
        mMaxBytes = maxBytes;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The method ends here; onRequestPermissionsResult calls it again with the stored
            // limit once the user answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        // Named by the current time in milliseconds, so each camera request gets its own file.
        File file = new File(PHOTO_DIR + "IMG_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        // Recorded before launch so that onActivityResult and onSaveInstanceState can find the
        // file.
        mCameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The grant flags let the camera app write to the content Uri of this app's file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (IllegalArgumentException e) {
            // No FileProvider: the result carries the preview picture.
        }
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            takeFail(null, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults, as when the request is interrupted, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takeFromCamera(mMaxBytes);
            } else {
                takeFail(null, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes belong to subclasses or the superclass and are left alone.
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode != RESULT_OK) {
            takeCancel();
            return;
        }
        Uri source = null;
        if (requestCode == REQUEST_PICK) {
            source = data == null ? null : data.getData();
        } else if (mCameraPath != null) {
            File file = new File(mCameraPath);
            Bitmap preview = data == null ? null : data.getParcelableExtra("data");
            // An empty file means the camera only returned its preview bitmap, so that bitmap is
            // written to the file at quality 100.
            if (file.length() == 0 && preview != null) {
                try (OutputStream out = new FileOutputStream(file)) {
                    preview.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The file is used only if something was written to it, whether by the camera or from
            // the preview.
            if (file.length() > 0) {
                source = Uri.fromFile(file);
            }
        }
        if (source == null) {
            takeFail(null, null);
            return;
        }
        final Uri original = source;
        // The limit is copied now, so a new request started during compression cannot change it.
        final int maxBytes = mMaxBytes;
        // compress runs on io, the path is delivered on the main thread, and the chain is disposed
        // with the activity's lifecycle.
        Observable.fromCallable(() -> compress(original, maxBytes))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(path -> takeSuccess(new TResult(new TImage(path))), e -> {
                    e.printStackTrace();
                    takeFail(null, null);
                });
    }

    /**
     * Decodes the picture at most MAX_SIDE pixels wide or high, then lowers the JPEG quality, and
     * after that the size, until it fits in maxBytes. Returns the written file's path.
     */
    private String compress(Uri uri, int maxBytes) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sampleSize = 1;
        // sampleSize doubles until both sides fit. For 4000×3000: 4000 > 1280 gives 2, 2000 > 1280
        // gives 4, and 1000 × 750 fits, so sampleSize is 4.
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        // The stream is opened again, because the first decode has used up the first one.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // A null bitmap means the data could not be decoded as a picture.
        if (bitmap == null) {
            throw new IOException("Not a picture: " + uri);
        }
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // The quality steps down 90, 80, …, 10, and only then does the bitmap shrink to three
        // quarters per round (1000×750, then 750×562, then 562×421). The loop stops when the bytes
        // fit or when the quality is 10 and a side is 32 or less; in the second case the last,
        // oversized bytes are written.
        while (bytes.size() > maxBytes && (quality > 10 || (bitmap.getWidth() > 32 && bitmap.getHeight() > 32))) {
            if (quality > 10) {
                quality -= 10;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 3 / 4, bitmap.getHeight() * 3 / 4, true);
            }
            // The buffer is cleared so each round holds only the newest encoding.
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // Each compression writes its own CMP_ file, separate from the camera's IMG_ file.
        File file = new File(PHOTO_DIR + "CMP_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file.getAbsolutePath();
    }
}
