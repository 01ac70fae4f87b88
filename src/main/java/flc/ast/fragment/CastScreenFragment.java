/*
 * Dialog fragment that builds a vertical list, starts a receiver search through the
 * CastScreenManager singleton and pushes each result into the adapter; a tap connects to that
 * receiver and moves the selection. The adapter is created in onCreateView, so onItemClick relies
 * on that having run first.
 */
package flc.ast.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.stark.cast.screen.CastScreenManager;

import empty.linglong.player.R;

import flc.ast.adapter.CastScreenAdapter;

/**
 * Lists the cast receivers CastScreenManager finds and connects to the one tapped, marking it.
 */
public class CastScreenFragment extends DialogFragment implements OnItemClickListener {

    private CastScreenAdapter mCastScreenAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cast_screen, container, false);
        RecyclerView rvCastScreen = view.findViewById(R.id.rvCastScreen);
        rvCastScreen.setLayoutManager(new LinearLayoutManager(getContext()));
        mCastScreenAdapter = new CastScreenAdapter();
        mCastScreenAdapter.setOnItemClickListener(this);
        rvCastScreen.setAdapter(mCastScreenAdapter);
        // Browsing starts every time the view is created; each callback replaces the adapter's
        // whole list rather than appending to it.
        CastScreenManager.getInstance().startBrowse(list -> mCastScreenAdapter.setList(list));
        return view;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // connect gets the item at the tapped position in the adapter's current list; the
        // selection mark is then set by the adapter, which tracks it, not this fragment.
        CastScreenManager.getInstance().connect(mCastScreenAdapter.getItem(position));
        mCastScreenAdapter.setSelectedPosition(position);
    }
}
