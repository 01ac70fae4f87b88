/*
 * Lets the user pick a speed for the video at videoSpeedUrl and export it at that speed. initData
 * builds one chip per SPEEDS entry and selects 1x; selectSpeed keeps exactly one chip chosen and
 * shows the resulting length. Export hands the path and the chosen factor to
 * EditorManager.editor.changeSpeed. Its listener updates a percent dialog, copies the output
 * through FileP2pUtil.copyToPrivate on success, and shows a toast in either case.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.ve.EditorManager;
import com.stark.ve.core.EditorListener;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoSpeedAdapter;
import flc.ast.bean.SpeedItem;
import flc.ast.databinding.ActivityVideoSpeedBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;

/**
 * Changes the speed of the video picked in the album. The caller sets videoSpeedUrl and
 * videoSpeedTotalDuration (ms) first; the chips choose the speed, export runs the video editor and
 * copies its output into /VideoSpeedFile.
 */
public class VideoSpeedActivity extends BaseAc<ActivityVideoSpeedBinding> {
    /**
     * Chip order follows this array; initData selects index 1, the 1x entry.
     */
    private static final float[] SPEEDS = {0.5f, 1f, 1.5f, 2f};
    public static String videoSpeedUrl;
    /**
     * Video length in ms; the length shown is this divided by the chosen speed.
     */
    public static long videoSpeedTotalDuration;
    private VideoSpeedAdapter mSpeedAdapter;
    /**
     * Set by initData before any export click can happen, so export always has a speed.
     */
    private SpeedItem mSpeedItem;

    @Override
    public int onCreate() {
        return R.layout.activity_video_speed;
    }

    @Override
    public void initView() {
        mDataBinding.tvSpeedName.setText(FileUtils.getFileName(videoSpeedUrl));
        mDataBinding.rvSpeedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSpeedAdapter = new VideoSpeedAdapter();
        mDataBinding.rvSpeedList.setAdapter(mSpeedAdapter);
        mSpeedAdapter.setOnItemClickListener(this);
        mDataBinding.tvSpeedBack.setOnClickListener(this);
        mDataBinding.tvSpeedExport.setOnClickListener(this);
    }

    @Override
    public void initData() {
        List<SpeedItem> speedItems = new ArrayList<>();
        for (float speed : SPEEDS) {
            // Float text gives labels such as 0.5x and 1.0x.
            speedItems.add(new SpeedItem(speed + "x", false, speed));
        }
        mSpeedAdapter.setList(speedItems);
        selectSpeed(speedItems.get(1));
    }

    /**
     * Marks the chip as the only chosen one and shows the length the video will have at its speed.
     */
    private void selectSpeed(SpeedItem speedItem) {
        for (SpeedItem item : mSpeedAdapter.getData()) {
            // Compares by identity, so every other chip is cleared.
            item.selected = item == speedItem;
        }
        mSpeedItem = speedItem;
        mSpeedAdapter.notifyDataSetChanged();
        // For example, 90000 ms at 1.5 gives 60000 ms, shown as 01:00; 0.5 doubles the length.
        mDataBinding.tvSpeedDuration.setText(TimeUtils.millis2String((long) (videoSpeedTotalDuration / speedItem.speed), "mm:ss"));
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        selectSpeed(mSpeedAdapter.getItem(position));
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvSpeedBack:
                onBackPressed();
                break;
            case R.id.tvSpeedExport:
                // Shows the dialog at 0% before work starts; onProgress rewrites the same text.
                showDialog(getString(R.string.ve_handle_percent_format, "0%"));
                EditorManager.editor.changeSpeed(videoSpeedUrl, mSpeedItem.speed, new EditorListener() {
                    @Override
                    public void onSuccess(String outPath) {
                        // Copies the editor's output to a new .mp4 path under /VideoSpeedFile
                        // before the dialog closes and success is shown.
                        FileP2pUtil.copyToPrivate(UriUtils.file2Uri(FileUtils.getFileByPath(outPath)), FileUtil.generateFilePath("/VideoSpeedFile", ".mp4"));
                        dismissDialog();
                        ToastUtils.showShort(getString(R.string.save_success));
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissDialog();
                        // Falls back to a fixed tip when the editor gives no message.
                        ToastUtils.showShort(TextUtils.isEmpty(msg) ? getString(R.string.vid_speed_fail_tip) : msg);
                    }

                    @Override
                    public void onProgress(int percent) {
                        showDialog(getString(R.string.ve_handle_percent_format, percent + "%"));
                    }
                });
                break;
        }
    }
}
