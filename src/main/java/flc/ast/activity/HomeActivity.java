/*
 * Start screen that sends each button to its job and lists two kinds of video. The llAlbum
 * children open the album in a mode equal to their position plus one, after a permission request
 * whose outcome is passed along. The other buttons set a static field on the target screen and
 * then start it. onResume rescans /addVideo for the upper list each time the screen shows. The
 * lower list only grows, from what album mode 11 and camera type 13 return under REQ_MATERIAL, and
 * a click on a row of either list hands its path and title to VideoDetailActivity through static
 * fields.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.adapter.PlayRecordAdapter;
import flc.ast.adapter.VideoListAdapter;
import flc.ast.bean.FileBean;
import flc.ast.bean.SelectVideoBean;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.util.AudioUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.StkPermissionHelper;

/**
 * Start screen: one entry per job. Album mode N is the N-th button of llAlbum. Below the entries,
 * the videos added to /addVideo and the material handed back by album mode 11 or the camera.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    /**
     * Request code shared by album mode 11 and camera type 13, the two screens that return picked
     * material to onActivityResult.
     */
    private static final int REQ_MATERIAL = 1;

    private VideoListAdapter mVideoListAdapter;
    private PlayRecordAdapter mPlayRecordAdapter;
    /**
     * Backs the lower list for the life of this screen; items are added here, never removed.
     */
    private final List<SelectVideoBean> mPickedList = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        for (int i = 0; i < mDataBinding.llAlbum.getChildCount(); i++) {
            mDataBinding.llAlbum.getChildAt(i).setOnClickListener(this);
        }
        mDataBinding.btnPaintColor.setOnClickListener(this);
        mDataBinding.btnPaintPicture.setOnClickListener(this);
        mDataBinding.btnPaintRecord.setOnClickListener(this);
        mDataBinding.btnEditPictureRecord.setOnClickListener(this);
        mDataBinding.btnToolRecord.setOnClickListener(this);
        mDataBinding.btnShoot12.setOnClickListener(this);
        mDataBinding.btnShoot13.setOnClickListener(this);

        mVideoListAdapter = new VideoListAdapter();
        mDataBinding.rvVideo.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvVideo.setAdapter(mVideoListAdapter);
        mVideoListAdapter.setOnItemClickListener(this);
        mPlayRecordAdapter = new PlayRecordAdapter();
        mDataBinding.rvPicked.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvPicked.setAdapter(mPlayRecordAdapter);
        mPlayRecordAdapter.setOnItemClickListener(this);
        // The adapter gets this list itself, so onActivityResult can add to mPickedList and then
        // only notify.
        mPlayRecordAdapter.setNewInstance(mPickedList);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Album mode 1 and the camera (sType 12) add videos while this screen is hidden.
        List<FileBean> videos = new ArrayList<>();
        // A missing folder leaves the list empty rather than failing; each file's duration is read
        // and shown as mm:ss.
        if (FileUtils.isFileExists(PathUtils.getInternalAppFilesPath() + "/addVideo")) {
            for (File file : FileUtils.listFilesInDir(PathUtils.getInternalAppFilesPath() + "/addVideo")) {
                videos.add(new FileBean(file.getPath(), file.getName(), TimeUtils.millis2String(AudioUtil.getDuration(file.getPath()), "mm:ss"), false));
            }
        }
        // Replaces the whole list, so files gone from the folder disappear when the screen
        // returns.
        mVideoListAdapter.setList(videos);
    }

    @Override
    public void onClickCallback(View v) {
        // indexOfChild gives -1 for a view outside llAlbum, which makes mode 0 and falls through
        // to the switch; the third child, index 2, opens mode 3.
        int mode = mDataBinding.llAlbum.indexOfChild(v) + 1;
        if (mode > 0) {
            openAlbum(mode);
            return;
        }
        switch (v.getId()) {
            case R.id.btnPaintColor:
            case R.id.btnPaintPicture:
                // Both buttons open the same screen; the flag is true only for btnPaintPicture and
                // is set before the start.
                PaintActivity.sIsBackground = v.getId() == R.id.btnPaintPicture;
                startActivity(PaintActivity.class);
                break;
            case R.id.btnPaintRecord:
                startActivity(PaintRecordActivity.class);
                break;
            case R.id.btnEditPictureRecord:
                startActivity(EditPictureRecordActivity.class);
                break;
            case R.id.btnToolRecord:
                startActivity(ToolMadeRecordActivity.class);
                break;
            case R.id.btnShoot12:
                // ShootActivity reads sType, so it is set before starting; type 12 returns nothing
                // here, while type 13 is started for a result under REQ_MATERIAL.
                ShootActivity.sType = 12;
                startActivity(ShootActivity.class);
                break;
            case R.id.btnShoot13:
                ShootActivity.sType = 13;
                startActivityForResult(new Intent(mContext, ShootActivity.class), REQ_MATERIAL);
                break;
        }
    }

    private void openAlbum(int mode) {
        // The album opens whether or not the permission is granted; only hasPermission tells it
        // which.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
            .reqPermissionDesc(getString(R.string.album_permission_desc))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    startAlbum(mode, true);
                }

                @Override
                public void onDenied() {
                    startAlbum(mode, false);
                }
            }).request();
    }

    private void startAlbum(int mode, boolean granted) {
        // AlbumActivity takes its mode and permission from these static fields, so they must be
        // set before it starts.
        AlbumActivity.enterType = mode;
        AlbumActivity.hasPermission = granted;
        // Only mode 11 hands picked items back, so only it is started for a result.
        if (mode == 11) {
            startActivityForResult(new Intent(mContext, AlbumActivity.class), REQ_MATERIAL);
        } else {
            startActivity(AlbumActivity.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, cancelled picks and missing intents are ignored.
        if (requestCode != REQ_MATERIAL || resultCode != RESULT_OK || data == null) {
            return;
        }
        Serializable result = data.getSerializableExtra("resultUrl");
        // resultUrl holds either one path, turned here into a checked item stamped with the
        // current time and its duration, or a list of SelectVideoBean that is added as it is.
        if (result instanceof String) {
            String path = (String) result;
            mPickedList.add(new SelectVideoBean(new File(path).getName(), path, true,
                TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), AudioUtil.getDuration(path)));
        } else if (result instanceof List) {
            mPickedList.addAll((List<SelectVideoBean>) result);
        }
        // Needed because the adapter shows mPickedList itself and does not see the additions.
        mPlayRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Both lists share this callback; the adapter's identity tells which item type to read.
        if (adapter == mVideoListAdapter) {
            VideoDetailActivity.videoPreviewUrl = mVideoListAdapter.getItem(position).filePath;
            VideoDetailActivity.videoPlayTitle = mVideoListAdapter.getItem(position).fileName;
        } else {
            VideoDetailActivity.videoPreviewUrl = mPlayRecordAdapter.getItem(position).path;
            VideoDetailActivity.videoPlayTitle = mPlayRecordAdapter.getItem(position).name;
        }
        startActivity(VideoDetailActivity.class);
    }
}
