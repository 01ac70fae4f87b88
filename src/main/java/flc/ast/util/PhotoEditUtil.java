/*
 * Runs picture decoding and saving off the main thread through RxUtil callbacks. In each callback,
 * doBackground emits one result and accept receives it on the screen side. load only forwards a
 * bitmap that was decoded. save brackets the work with the saving dialog and ends in one of two
 * toasts.
 */
package flc.ast.util;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;

import empty.linglong.player.R;

import flc.ast.BaseAc;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.function.Consumer;
import java.util.function.Supplier;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Loading and saving of the sticker, filter and crop screens, as PictureAdjustActivity saves: the picture is
 * written as a PNG in the background and copied into /PhotoEditFile, the folder that
 * EditPictureRecordActivity lists.
 */
public class PhotoEditUtil {

    /**
     * Decodes the picture at the path in the background and hands it to the screen on the main
     * thread; a picture that cannot be read is not handed on.
     */
    public static void load(String path, Consumer<Bitmap> shown) {
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                emitter.onNext(ImageUtils.getBitmap(path));
            }

            @Override
            public void accept(Bitmap bitmap) {
                if (bitmap != null) {
                    shown.accept(bitmap);
                }
            }
        });
    }

    /**
     * Shows the saving dialog, then renders and saves the picture in the background, and finally
     * copies the saved file into the private folder. picture.get() is called inside doBackground,
     * so the supplier runs on the background thread, not on the caller's.
     */
    public static void save(BaseAc<?> screen, Supplier<Bitmap> picture) {
        screen.showDialog(screen.getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<File>() {
            @Override
            public void doBackground(ObservableEmitter<File> emitter) {
                emitter.onNext(ImageUtils.save2Album(picture.get(), Bitmap.CompressFormat.PNG));
            }

            @Override
            public void accept(File f) {
                // The dialog is closed before either outcome is reported, so it is down whether
                // the save worked or not.
                screen.dismissDialog();
                if (f != null) {
                    // The album copy is kept. A second copy goes to a newly generated .png path
                    // under /PhotoEditFile, which is where the record screen looks.
                    FileP2pUtil.copyToPrivate(UriUtils.file2Uri(f), FileUtil.generateFilePath("/PhotoEditFile", ".png"));
                    ToastUtils.showShort(screen.getString(R.string.save_success));
                } else {
                    ToastUtils.showShort(screen.getString(R.string.save_failure));
                }
            }
        });
    }
}
