/*
 * Tests ShowFileView's download of FTP files into the local copy under Constant.LocalFTPRootPath.
 * It checks the page counter after a download and that the stored download time equals the
 * server's listed time. A second show with an unchanged server time must download nothing, while a
 * later time downloads again and still keeps one LocalFile row. A missing file must be reported by
 * a toast. In the view-only tests the view is built on a PasswordActivity, so no login is needed.
 */
package com.norvatro.wxjgews.view.custom.ftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.norvatro.wxjgews.Device;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.view.PasswordActivity;
import com.norvatro.wxjgews.view.custom.ftp.data.LocalFile;
import com.norvatro.wxjgews.view.fragment.PageTest;
import com.norvatro.wxjgews.view.fragment.WorkGuideFragment;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.TimeZone;

public class ShowFileViewTest extends PageTest {
    /**
     * The server path used by most tests; it is also the fileName of the LocalFile row and is
     * appended to LocalFTPRootPath for the local copy.
     */
    private static final String PATH = "/EWS/M001/WI/die-change.pdf";

    /** Job 8: the work-instruction page downloads its first PDF, records the server time and shows "1/2". */
    @Test
    public void downloadsThePdfRecordsItsServerTimeAndShowsThePageCounter() throws Exception {
        File server = new File(serveCopy(false), PATH);
        // One day back, cut to the whole minute, so the time survives an FTP listing unchanged.
        long time = minute(System.currentTimeMillis() - 86_400_000L);
        server.setLastModified(time);
        login();
        TextView pager = open(11, WorkGuideFragment.getInstance()).requireView().findViewById(R.id.tv_Pager);
        Device.until(() -> pager.getVisibility() == View.VISIBLE);
        assertEquals("1/2", pager.getText().toString());
        assertArrayEquals(Files.readAllBytes(server.toPath()), Files.readAllBytes(new File(Constant.LocalFTPRootPath + PATH).toPath()));
        // the server lists UTC times, the client reads them as local times
        assertEquals(String.valueOf(time - TimeZone.getDefault().getOffset(time)), rows().get(0).getDownloadTime());
    }

    /** A cached copy: the same server time opens it without a download, a newer one downloads again. */
    @Test
    public void cachedCopyIsDownloadedAgainOnlyWhenTheServerCopyChanged() throws Exception {
        File server = new File(serveCopy(false), PATH);
        long time = minute(System.currentTimeMillis() - 86_400_000L);
        server.setLastModified(time);
        // The PasswordActivity only serves as the view's Context.
        ShowFileView view = new ShowFileView(Robolectric.buildActivity(PasswordActivity.class).setup().get());
        TextView pager = view.findViewById(R.id.tv_Pager);
        show(view, pager);
        assertEquals("文件下载成功", Device.toast());

        ShadowToast.reset();
        show(view, pager);
        // No toast on the second show means the cached copy opened without a download.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(1, rows().size());

        // A server time one hour later forces a new download; the row count stays at 1, so the row
        // is updated rather than added.
        server.setLastModified(time + 3_600_000L);
        show(view, pager);
        assertEquals("文件下载成功", Device.toast());
        assertEquals(1, rows().size());
    }

    @Test
    public void missingServerFileIsReported() throws Exception {
        ShowFileView view = new ShowFileView(Robolectric.buildActivity(PasswordActivity.class).setup().get());
        view.showFile("/EWS/M001/WI/missing.pdf");
        Device.until(() -> "服务器文件不存在。".equals(Device.toast()));
    }

    private static void show(ShowFileView view, TextView pager) {
        view.showFile(PATH);
        Device.until(() -> pager.getVisibility() == View.VISIBLE);
    }

    private static List<LocalFile> rows() {
        return DataSupport.where("fileName = ?", PATH).find(LocalFile.class);
    }

    /** FTP listings give times to the minute. */
    private static long minute(long millis) {
        // Integer division drops seconds and milliseconds: 12:34:56.789 becomes 12:34:00.000.
        return millis / 60_000L * 60_000L;
    }
}
