/*
 * Records video in a CameraView with an optional live filter, then hands each finished clip to
 * ShootPreviewActivity and passes its outcome back to this screen's caller. A tap on ivPicVideo
 * toggles recording. The camera's start and end callbacks swap the button image and start or stop
 * a Handler task that updates the elapsed time once a second. When a clip is done, its path and
 * the static sType are written into ShootPreviewActivity's static fields before that screen is
 * started for a result. sType is only read in this class, and its value picks the request code.
 * onActivityResult then decides whether this screen closes and what it returns.
 */
package flc.ast.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.filter.Filters;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.adapter.FilterAdapter;
import flc.ast.bean.FilterBean;
import flc.ast.databinding.ActivityShootBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.WorkPathUtil;

public class ShootActivity extends BaseAc<ActivityShootBinding> {
    /**
     * Request code for the preview opened when sType is 12. A RESULT_OK for this code closes this
     * screen with RESULT_OK and no data.
     */
    private final int enter_shot_preview = 100;
    /**
     * Request code for the preview opened when sType is 13. A RESULT_OK for this code forwards the
     * preview's "resultUrl".
     */
    private final int add_shot_preview = 150;
    /**
     * Only the values 12 and 13 open the preview after a clip is taken. With any other value,
     * onVideoTaken does nothing with the file.
     */
    public static int sType;
    private Handler mHandler;
    /**
     * Elapsed recording time in whole seconds. startRecordTime resets it, and the tick task raises
     * it by one.
     */
    private int mRecordTime;
    private FilterAdapter mFilterAdapter;
    private List<FilterBean> mFilterBeanList;
    /**
     * Index of the highlighted filter. It starts at 0, although getFilterData creates every entry
     * with isSelected false.
     */
    private int mFilterPos = 0;

    /**
     * Each run adds one second and redraws the label. For example, at mRecordTime 75 it passes
     * 75000 ms to TimeUtil.getMmss.
     */
    private final Runnable mUpdateRecordTimeTask = new Runnable() {
        public void run() {
            mRecordTime += 1;
            mDataBinding.tvShootTime.setText(TimeUtil.getMmss(mRecordTime * 1000L));
            // The task posts itself again, so it keeps ticking every 1000 ms until stopRecordTime
            // or onDestroy removes it.
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_shoot;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.flShootEvent);
        mFilterBeanList = new ArrayList<>();
        mFilterAdapter = new FilterAdapter();
        mDataBinding.rvShootFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvShootFilter.setAdapter(mFilterAdapter);
        // Item clicks are handled through this activity, and onItemClickCallback below applies the
        // chosen filter.
        mFilterAdapter.setOnItemClickListener(this);
        // The no-argument Handler binds to the looper of the thread running initView, so the tick
        // task updates views on that same thread.
        mHandler = new Handler();
        mRecordTime = 0;
        // The camera listeners registered here call startRecordTime, which needs mHandler, so
        // mHandler is created before this call.
        initCameraView();
        mDataBinding.tvShootBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // These three views share this activity as listener, and onClickCallback tells them apart
        // by id.
        mDataBinding.ivPicVideo.setOnClickListener(this);
        mDataBinding.tvFilter.setOnClickListener(this);
        mDataBinding.rlCancel.setOnClickListener(this);
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.flShootEvent);
    }

    @Override
    public void initData() {
        // Fills the filter list through mFilterAdapter and mFilterBeanList, which initView
        // creates.
        getFilterData();
    }


    private void initCameraView() {
        // Ties the camera to this activity's lifecycle, so the library opens and closes it with
        // the screen instead of this code doing so.
        mDataBinding.cvShootCamera.setLifecycleOwner(this);

        int screenW = DensityUtil.getWith(this);
        int screenH = DensityUtil.getHeight(this);

        // Caps the picture size at the screen's pixel area. For example, a 1080x2340 screen gives
        // a cap of 2,527,200 pixels.
        SizeSelector sizeAll = SizeSelectors.maxArea(screenW * screenH);
        // 只保留宽度与屏幕宽度相同的尺寸
        SizeSelector s = SizeSelectors.withFilter(
            size -> size.getWidth() == screenW);
        // A size must pass both selectors. With a 1080-wide screen, 1080x1920 passes (area
        // 2,073,600, width 1080), but 1440x1080 fails on width.
        mDataBinding.cvShootCamera.setPictureSize(SizeSelectors.and(sizeAll, s));
        //设置监听
        mDataBinding.cvShootCamera.addCameraListener(new CameraListener() {
            @Override
            public void onVideoRecordingStart() {
                //回调代表启动录像
                mDataBinding.tvShootTime.setVisibility(View.VISIBLE);
                // The button image changes while recording and is restored in onVideoRecordingEnd.
                mDataBinding.ivPicVideo.setImageResource(R.drawable.aapsz);
                startRecordTime();
            }

            @Override
            public void onVideoRecordingEnd() {
                //回调代表结束录像
                mDataBinding.tvShootTime.setVisibility(View.GONE);
                mDataBinding.ivPicVideo.setImageResource(R.drawable.aayuan);
                // tvFilter was hidden when recording was tapped, so it comes back only here, once
                // recording ends.
                mDataBinding.tvFilter.setVisibility(View.VISIBLE);
                stopRecordTime();
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                //回调代表视频拍摄完成
                if (sType == 12) {
                    // Both static fields are set before the start, because ShootPreviewActivity
                    // reads them in its initView.
                    ShootPreviewActivity.sType = sType;
                    ShootPreviewActivity.videoPreviewUrl = result.getFile().getPath();
                    startActivityForResult(new Intent(mContext, ShootPreviewActivity.class), enter_shot_preview);
                } else if (sType == 13) {
                    ShootPreviewActivity.sType = sType;
                    ShootPreviewActivity.videoPreviewUrl = result.getFile().getPath();
                    startActivityForResult(new Intent(mContext, ShootPreviewActivity.class), add_shot_preview);
                }
            }

            @Override
            public void onCameraClosed() {
            }

            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
            }

            @Override
            public void onCameraError(@NonNull CameraException error) {
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult picture) {
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The filter is applied to the camera first, then the selection flags are moved from the
        // old index to the new one.
        mDataBinding.cvShootCamera.setFilter(mFilterAdapter.getItem(position).filter);
        // On the first click mFilterPos is 0, so this clears entry 0, which is already false.
        mFilterAdapter.getItem(mFilterPos).isSelected = false;
        mFilterAdapter.getItem(position).isSelected = true;
        mFilterPos = position;
        // A full refresh redraws both the old and the new selected item.
        mFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Builds eight entries, so R.array.filters needs at least eight names or filterName[7] throws.
     * The filters are not taken in the enum's order, so the shown order belongs to this list, not
     * to the enum.
     */
    private void getFilterData() {
        // Clearing first keeps a repeat call from doubling the list.
        mFilterBeanList.clear();
        String[] filterName = getResources().getStringArray(R.array.filters);
        mFilterBeanList.add(new FilterBean(filterName[0], R.drawable.filters1, Filters.NONE.newInstance(), false));

        mFilterBeanList.add(new FilterBean(filterName[1], R.drawable.filters2, Filters.CROSS_PROCESS.newInstance(), false));

        mFilterBeanList.add(new FilterBean(filterName[2], R.drawable.filters3, Filters.BLACK_AND_WHITE.newInstance(), false));

        mFilterBeanList.add(new FilterBean(filterName[3], R.drawable.filters4, Filters.BRIGHTNESS.newInstance(), false));

        mFilterBeanList.add(new FilterBean(filterName[4], R.drawable.filters5, Filters.CONTRAST.newInstance(), false));

        mFilterBeanList.add(new FilterBean(filterName[5], R.drawable.filters6, Filters.LOMOISH.newInstance(), false));

        mFilterBeanList.add(new FilterBean(filterName[6], R.drawable.filters7, Filters.DOCUMENTARY.newInstance(), false));

        mFilterBeanList.add(new FilterBean(filterName[7], R.drawable.filters8, Filters.FILL_LIGHT.newInstance(), false));
        // Hands the adapter the same list instance that this method fills.
        mFilterAdapter.setList(mFilterBeanList);
    }


    /**
     * Toggles recording: stop if isTakingVideo() is true, otherwise start writing to a new file. If
     * generateVideoFilePath returns null, nothing starts and no callback fires.
     */
    private void clickTakePicVideo() {
        if (mDataBinding.cvShootCamera.isTakingVideo()) {
            // 正在录像则停止录像
            mDataBinding.cvShootCamera.stopVideo();
        } else {
            // Passes null to WorkPathUtil. A null result skips the start without any message.
            String videoFilePath = WorkPathUtil.generateVideoFilePath(null);
            if (videoFilePath != null) {
                // 开始录像到新文件
                mDataBinding.cvShootCamera.takeVideo(new File(videoFilePath));
            }
        }
    }

    private void startRecordTime() {
        // Each recording counts from zero. Removing any pending tick first keeps two copies of the
        // task from running, so the label shows 1 second after the first 1000 ms.
        mRecordTime = 0;
        mHandler.removeCallbacks(mUpdateRecordTimeTask);
        mHandler.postDelayed(mUpdateRecordTimeTask, 1000);
    }

    private void stopRecordTime() {
        // The last count stays in mRecordTime, but the label is hidden by onVideoRecordingEnd.
        mHandler.removeCallbacks(mUpdateRecordTimeTask);
    }


    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvFilter:
                // Opening the filter panel hides the record bar, the record button and tvFilter,
                // and shows rlCancel. The rlCancel case reverses all five.
                mDataBinding.rlShootBar.setVisibility(View.GONE);
                mDataBinding.ivPicVideo.setVisibility(View.GONE);
                mDataBinding.flShootFilters.setVisibility(View.VISIBLE);
                mDataBinding.rlCancel.setVisibility(View.VISIBLE);
                mDataBinding.tvFilter.setVisibility(View.GONE);
                break;
            case R.id.ivPicVideo:
                // tvFilter stays hidden through the recording so the panel cannot open mid-clip,
                // and it returns in onVideoRecordingEnd.
                mDataBinding.tvFilter.setVisibility(View.GONE);
                clickTakePicVideo();
                break;
            case R.id.rlCancel:
                mDataBinding.rlShootBar.setVisibility(View.VISIBLE);
                mDataBinding.ivPicVideo.setVisibility(View.VISIBLE);
                mDataBinding.tvFilter.setVisibility(View.VISIBLE);
                mDataBinding.flShootFilters.setVisibility(View.GONE);
                mDataBinding.rlCancel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * RESULT_OK from the plain preview closes this screen with OK. RESULT_OK from the add preview
     * forwards its "resultUrl". RESULT_FIRST_USER, set by the preview's discard button, closes this screen
     * with no result. Any other code, such as the default RESULT_CANCELED after a reshoot, keeps
     * the camera open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case enter_shot_preview:
                    setResult(RESULT_OK);
                    onBackPressed();
                    break;
                case add_shot_preview:
                    String url = data.getStringExtra("resultUrl");
                    Intent intent = new Intent();
                    // Copies the preview's path into a new Intent under the same key for this
                    // screen's caller.
                    intent.putExtra("resultUrl", url);
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_FIRST_USER) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the tick task stops it from posting again and writing to the binding after the
        // screen is gone.
        mHandler.removeCallbacks(mUpdateRecordTimeTask);
    }
}
