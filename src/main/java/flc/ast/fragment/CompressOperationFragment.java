/*
 * Reads the compress choices from two radio groups inflated in onCreateView; both getters must be
 * called only after that, or they fail on a null group.
 */
package flc.ast.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.stark.ve.base.BaseOperationFragment;

import empty.linglong.player.R;

/**
 * Controls of the compress screen: a resolution scale and a video bitrate, each picked from three
 * choices (50% and 1 Mbps at first).
 */
public class CompressOperationFragment extends BaseOperationFragment {
    private RadioGroup mScaleGroup;
    private RadioGroup mBitrateGroup;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compress_operation, container, false);
        mScaleGroup = view.findViewById(R.id.rgCompressScale);
        mBitrateGroup = view.findViewById(R.id.rgCompressBitrate);
        return view;
    }

    /**
     * The factor both sides of the video are multiplied by.
     */
    public float getResolutionScale() {
        int id = mScaleGroup.getCheckedRadioButtonId();
        // Any id other than the 100% and 75% buttons, including -1 when nothing is checked, gives
        // 0.5; for example rbScale75 turns 1920x1080 into 1440x810.
        return id == R.id.rbScale100 ? 1f : id == R.id.rbScale75 ? 0.75f : 0.5f;
    }

    /**
     * The video bitrate in bits per second.
     */
    public int getVideoBitrate() {
        int id = mBitrateGroup.getCheckedRadioButtonId();
        // Anything but the 2 Mbps or 1 Mbps button, including no selection, gives 500_000 bits per
        // second.
        return id == R.id.rbBitrate2m ? 2_000_000 : id == R.id.rbBitrate1m ? 1_000_000 : 500_000;
    }
}
