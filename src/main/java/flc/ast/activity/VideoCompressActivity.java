/*
 * Compresses the video being edited and saves the result as an MP4 in app-private storage. The
 * base edit activity hosts the play and operation fragments returned here. On export, the scale
 * and bitrate chosen in the operation fragment are read, and the original frame size is scaled by
 * that factor before EditorManager.editor.compress runs. When the edit succeeds, onEditSuccess
 * copies the output file, closes the progress dialog and shows a toast.
 */
package flc.ast.activity;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.stark.ve.EditorManager;
import com.stark.ve.base.BaseOperationFragment;
import com.stark.ve.base.BaseVideoEditActivity;
import com.stark.ve.base.BaseVideoPlayFragment;
import com.stark.ve.core.EditorListener;

import empty.linglong.player.R;

import flc.ast.fragment.CompressOperationFragment;
import flc.ast.fragment.VideoPlayFragment;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;

public class VideoCompressActivity extends BaseVideoEditActivity {
    @Override
    public void configBottomContainerLayoutParams(@NonNull ViewGroup.LayoutParams params) {
        // Only a positive pixel height is enlarged, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and
        // zero pass through unchanged; for example, 200 becomes 300.
        int height = params.height;
        if (height > 0) {
            params.height = (int) (height * 1.5);
        }
    }

    @NonNull
    @Override
    public BaseVideoPlayFragment getPlayFragment() {
        return new VideoPlayFragment();
    }

    @NonNull
    @Override
    public BaseOperationFragment getOperationFragment() {
        return new CompressOperationFragment();
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.video_compress);
    }

    @Override
    public void onExport() {
        // The cast holds only because getOperationFragment always supplies a
        // CompressOperationFragment; if that method returns another type, this throws
        // ClassCastException.
        CompressOperationFragment compressOperationFragment = (CompressOperationFragment) mOperationFragment;
        onCompress(compressOperationFragment.getResolutionScale(), compressOperationFragment.getVideoBitrate());
    }

    public void onCompress(float scaleResolution, int bitrate) {
        mVideoPlayFragment.pause();
        // The scaled size is truncated toward zero, so 1920x1080 at 0.75 becomes 1440x810 and 1080
        // at 0.33 becomes 356.
        int compressW = (int) (mVideoPlayFragment.getVideoOriWidth() * scaleResolution);
        int compressH = (int) (mVideoPlayFragment.getVideoOriHeight() * scaleResolution);
        // The progress dialog opens at 0% before the compression starts.
        showDialog(getString(R.string.ve_handle_percent_format, "0%"));
        EditorListener editorListener = createCommonEditorListener(getString(R.string.ve_compress_success_tip),
            getString(R.string.ve_compress_fail_tip));
        EditorManager.editor.compress(mVideoPath, compressW, compressH, bitrate, editorListener);
    }

    @Override
    public void onEditSuccess(String saveFilePath, String tipMsg) {
        // The copy destination is a newly generated path under /VideoCompressFile with an .mp4
        // extension, so earlier results are not overwritten.
        String compressFilePath = FileUtil.generateFilePath("/VideoCompressFile", ".mp4");
        FileP2pUtil.copyToPrivate(UriUtils.file2Uri(FileUtils.getFileByPath(saveFilePath)), compressFilePath);
        dismissDialog();
        ToastUtils.showShort(getString(R.string.save_success));
    }
}
