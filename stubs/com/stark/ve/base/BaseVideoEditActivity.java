// Working replacement written for this app (not the original library): base screen of a video edit.
package com.stark.ve.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.stark.ve.core.EditorListener;

/**
 * Video edit screen built in code: title, the play fragment, the operation fragment in a bottom
 * container and an export button. The video path comes from startForRet.
 */
public abstract class BaseVideoEditActivity extends AppCompatActivity {
    public static final String EXTRA_VIDEO_PATH = "videoPath";
    protected String mVideoPath;
    protected BaseVideoPlayFragment mVideoPlayFragment;
    protected BaseOperationFragment mOperationFragment;
    private ProgressDialog mDialog;

    public static void startForRet(Activity activity, Class<? extends BaseVideoEditActivity> clazz,
                                   String videoPath, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tvTitle = new TextView(this);
        tvTitle.setText(getPageTitle());
        tvTitle.setTextSize(18);
        tvTitle.setPadding((int) (16 * density), (int) (12 * density), 0, (int) (12 * density));
        root.addView(tvTitle);

        FrameLayout playContainer = new FrameLayout(this);
        playContainer.setId(View.generateViewId());
        root.addView(playContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        FrameLayout bottomContainer = new FrameLayout(this);
        bottomContainer.setId(View.generateViewId());
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            (int) (160 * density));
        configBottomContainerLayoutParams(bottomParams);
        root.addView(bottomContainer, bottomParams);

        Button btnExport = new Button(this);
        btnExport.setText("Export");
        btnExport.setOnClickListener(v -> onExport());
        root.addView(btnExport);
        setContentView(root);

        mVideoPlayFragment = getPlayFragment();
        mVideoPlayFragment.setVideoPath(mVideoPath);
        mOperationFragment = getOperationFragment();
        getSupportFragmentManager().beginTransaction()
            .add(playContainer.getId(), mVideoPlayFragment)
            .add(bottomContainer.getId(), mOperationFragment)
            .commit();
    }

    /**
     * Lets a subclass change the bottom container's size before it is laid out.
     */
    public void configBottomContainerLayoutParams(@NonNull ViewGroup.LayoutParams params) {
    }

    @NonNull
    public abstract BaseVideoPlayFragment getPlayFragment();

    @NonNull
    public abstract BaseOperationFragment getOperationFragment();

    public abstract String getPageTitle();

    /**
     * Export button pressed: start the edit.
     */
    public abstract void onExport();

    /**
     * The editor wrote saveFilePath; by default only shows the tip.
     */
    public void onEditSuccess(String saveFilePath, String tipMsg) {
        Toast.makeText(this, tipMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Listener for an editor job: success hands the file to onEditSuccess, then closes the screen
     * with RESULT_OK; failure shows failTip; progress updates the dialog.
     */
    public EditorListener createCommonEditorListener(String successTip, String failTip) {
        return new EditorListener() {
            @Override
            public void onSuccess(String outPath) {
                dismissDialog();
                onEditSuccess(outPath, successTip);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissDialog();
                Toast.makeText(BaseVideoEditActivity.this, failTip, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(int percent) {
                showDialog(percent + "%");
            }
        };
    }

    public void showDialog(String msg) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCancelable(false);
        }
        mDialog.setMessage(msg);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
