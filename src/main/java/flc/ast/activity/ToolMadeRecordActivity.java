/*
 * Shows three tool fragments in a ViewPager linked to a scrollable TabLayout, with one tab per
 * fragment. Each tab uses a custom view whose title comes from mTitle, so mTitle and mFragmentList
 * must hold matching entries at matching indexes. initView builds the fragments. initData must
 * fill the titles before the tabs are built, because getTabView reads mTitle by position. Title
 * colour marks the current tab: white when selected and a grey value when not. The first tab is
 * coloured by hand because the listener is attached after it is already selected.
 */
package flc.ast.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityToolMadeRecordBinding;
import flc.ast.fragment.tool.AudioExtractFragment;
import flc.ast.fragment.tool.VideoCompressFragment;
import flc.ast.fragment.tool.VideoSpeedFragment;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.view.StkTextView;

public class ToolMadeRecordActivity extends BaseAc<ActivityToolMadeRecordBinding> {
    private List<String> mTitle;
    private List<Fragment> mFragmentList;
    private AudioExtractFragment mAudioExtractFragment;
    private VideoCompressFragment mVideoCompressFragment;
    private VideoSpeedFragment mVideoSpeedFragment;

    @Override
    public int onCreate() {
        return R.layout.activity_tool_made_record;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.flRecordEvent);
        mDataBinding.includeRecordTitle.tvTitle.setText(R.string.tool_made_record);
        mDataBinding.includeRecordTitle.ivConfirm.setVisibility(View.GONE);
        mDataBinding.includeRecordTitle.rightView.setVisibility(View.GONE);
        mFragmentList = new ArrayList<>();
        mTitle = new ArrayList<>();
        mAudioExtractFragment = new AudioExtractFragment();
        mVideoCompressFragment = new VideoCompressFragment();
        mVideoSpeedFragment = new VideoSpeedFragment();

        // This order must match the title order in getTitleData, because tab i shows mTitle[i]
        // over fragment i.
        mFragmentList.add(mAudioExtractFragment);
        mFragmentList.add(mVideoCompressFragment);
        mFragmentList.add(mVideoSpeedFragment);

        mDataBinding.includeRecordTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        getTitleData();
        mDataBinding.tlRecordTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The limit equals the fragment count (3), so every page stays attached once created and
        // swiping does not rebuild any of them.
        mDataBinding.vpRecordPager.setOffscreenPageLimit(mFragmentList.size());
        mDataBinding.vpRecordPager.setAdapter(tabPagerAdapter);
        // The tabs are created from the adapter's count. getPageTitle returns an empty string
        // because the visible titles come from the custom views set below.
        mDataBinding.tlRecordTabs.setupWithViewPager(mDataBinding.vpRecordPager);
        for (int i = 0; i < mDataBinding.tlRecordTabs.getTabCount(); i++) {
            TabLayout.Tab tab = mDataBinding.tlRecordTabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        // Tab 0 is selected before the listener exists, so its colour is set here. This needs at
        // least one tab with a custom view.
        StkTextView tvHomeTabTitle = mDataBinding.tlRecordTabs.getTabAt(0).getCustomView().findViewById(R.id.tvHomeTabTitle);
        tvHomeTabTitle.setTextColor(Color.parseColor("#ffffff"));
        mDataBinding.tlRecordTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab is looked up again by position to reach its custom view, and its title
                // is turned white when selected and grey when not.
                StkTextView tvHomeTabTitle = mDataBinding.tlRecordTabs.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tvHomeTabTitle);
                tvHomeTabTitle.setTextColor(Color.parseColor("#ffffff"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                StkTextView tvHomeTabTitle = mDataBinding.tlRecordTabs.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tvHomeTabTitle);
                tvHomeTabTitle.setTextColor(Color.parseColor("#5A5C60"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tool_tab, null);
        StkTextView tvHomeTabTitle = view.findViewById(R.id.tvHomeTabTitle);
        // mTitle must already be filled, which initData does by calling getTitleData before the
        // tabs are built.
        tvHomeTabTitle.setText(mTitle.get(position));
        return view;
    }

    private void getTitleData() {
        mTitle.clear();
        mTitle.add(getString(R.string.audio_extract));
        mTitle.add(getString(R.string.video_compress));
        mTitle.add(getString(R.string.video_speed));
    }

    /**
     * An inner class, so it reads the activity's mFragmentList directly and returns the same
     * fragment instances each time.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
