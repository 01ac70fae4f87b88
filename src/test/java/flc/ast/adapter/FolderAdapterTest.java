/*
 * Binds one FolderItem through a FolderAdapter attached to a RecyclerView that has been measured
 * and laid out. It then reads the row's two text views: the name is shown as given, and the time
 * string is shown without its seconds.
 */
package flc.ast.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import empty.linglong.player.R;

import flc.ast.bean.FolderItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FolderAdapterTest {

    @Test
    public void folderRowShowsNameAndTimeToTheMinute() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        FolderAdapter adapter = new FolderAdapter();
        list.setAdapter(adapter);
        adapter.setList(Arrays.asList(new FolderItem("Trips", "2026-05-01 10:30:00")));
        // Measuring and laying out a 480 by 800 area makes the list create and bind the row.
        // Without this, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Trips", ((TextView) row.itemView.findViewById(R.id.tvName)).getText().toString());
        // The trailing seconds field of the stored time is dropped in the row.
        assertEquals("2026-05-01 10:30", ((TextView) row.itemView.findViewById(R.id.tvCreateTime)).getText().toString());
    }
}
