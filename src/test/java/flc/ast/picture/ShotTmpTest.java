package flc.ast.picture;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.app.Activity;
import org.junit.Test;
import java.io.FileOutputStream;
import empty.linglong.player.R;
import flc.ast.activity.*;
public class ShotTmpTest extends PicTestBase {
    static void shot(Activity a, String n) throws Exception {
        Bitmap b = com.blankj.utilcode.util.t.view2Bitmap(a.getWindow().getDecorView());
        try (FileOutputStream o = new FileOutputStream("/tmp/pic-shot-" + n + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test public void t() throws Exception {
        picture("p.png", Color.RED, Color.GREEN);
        AlbumActivity al = album(R.id.btnAlbum8, 1);
        clickItem(al, R.id.rvPhoneAlbum, 0);
        shot(al, "album");
        PictureFilterActivity a = open(pickPicture(R.id.btnAlbum8, PictureFilterActivity.class), PictureFilterActivity.class);
        waitFor(() -> ((android.widget.ImageView) a.findViewById(R.id.ivImage)).getDrawable() != null);
        clickItem(a, R.id.rvFilter, 2);
        shot(a, "filter");
        PictureAdjustActivity b = open(pickPicture(R.id.btnAlbum10, PictureAdjustActivity.class), PictureAdjustActivity.class);
        shot(b, "adjust");
    }
}
