package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import empty.linglong.player.R;

/**
 * Binding of activity_tool_made_record, read by letter: a title bar, b event container, c tabs, d pager.
 */
public class ActivityToolMadeRecordBinding extends BaseBinding {
    public final VidRecordTitleBarBinding a;
    public final ViewGroup b;
    public final TabLayout c;
    public final ViewPager d;

    public ActivityToolMadeRecordBinding(View root) {
        super(root);
        a = new VidRecordTitleBarBinding(root.findViewById(R.id.includeRecordTitle));
        b = root.findViewById(R.id.flRecordEvent);
        c = root.findViewById(R.id.tlRecordTabs);
        d = root.findViewById(R.id.vpRecordPager);
    }
}
