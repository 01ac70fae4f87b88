/*
 * Holds the views of the audio extract layout, each found once by id when the binding is built
 * from its root. The title bar gets its own binding, built from the view under id titleBar.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import empty.linglong.player.R;

/**
 * Binding of activity_audio_extract.
 */
public class ActivityAudioExtractBinding extends BaseBinding {
    public final VidTitleBarBinding titleBar;
    public final ViewGroup eventContainer;
    public final View rotateView;
    public final TextView tvName;
    public final TextView tvDuration;
    public final ProgressBar progressBar;
    public final View blockView;
    public final SeekBar seekBar;
    public final TextView tvPlayTime;
    public final ImageView ivPlay;

    public ActivityAudioExtractBinding(View root) {
        super(root);
        // A layout without titleBar hands null to VidTitleBarBinding.
        titleBar = new VidTitleBarBinding(root.findViewById(R.id.titleBar));
        eventContainer = root.findViewById(R.id.eventContainer);
        rotateView = root.findViewById(R.id.rotateView);
        tvName = root.findViewById(R.id.tvName);
        tvDuration = root.findViewById(R.id.tvDuration);
        progressBar = root.findViewById(R.id.progressBar);
        blockView = root.findViewById(R.id.blockView);
        seekBar = root.findViewById(R.id.seekBar);
        tvPlayTime = root.findViewById(R.id.tvPlayTime);
        ivPlay = root.findViewById(R.id.ivPlay);
    }
}
