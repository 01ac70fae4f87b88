/*
 * Holds the audio extract fragment's list and its noDataView, each found once by id under the
 * given root; an absent id leaves that field null.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import empty.linglong.player.R;

/**
 * Binding of fragment_audio_extract.
 */
public class FragmentAudioExtractBinding extends BaseBinding {
    public final RecyclerView rvAudioList;
    public final View noDataView;

    public FragmentAudioExtractBinding(View root) {
        super(root);
        rvAudioList = root.findViewById(R.id.rvAudioList);
        noDataView = root.findViewById(R.id.noDataView);
    }
}
