/*
 * Holds the tool record screen's views found by id: a nested title bar binding, an event
 * container, and a TabLayout with a ViewPager.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import empty.linglong.player.R;

/**
 * Binding of activity_tool_made_record.
 */
public class ActivityToolMadeRecordBinding extends BaseBinding {
    public final VidRecordTitleBarBinding includeRecordTitle;
    public final ViewGroup flRecordEvent;
    public final TabLayout tlRecordTabs;
    public final ViewPager vpRecordPager;

    public ActivityToolMadeRecordBinding(View root) {
        super(root);
        // Wraps the included bar in VidRecordTitleBarBinding, not PicTitleBarBinding; a missing id
        // fails construction since the nested binding searches under a null root.
        includeRecordTitle = new VidRecordTitleBarBinding(root.findViewById(R.id.includeRecordTitle));
        flRecordEvent = root.findViewById(R.id.flRecordEvent);
        tlRecordTabs = root.findViewById(R.id.tlRecordTabs);
        vpRecordPager = root.findViewById(R.id.vpRecordPager);
    }
}
