package com.norvatro.wxjgews.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.wxjgews.Device;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.utils.Constant;

import org.junit.Test;

import java.io.File;
import java.net.ServerSocket;

public class WorkGuideFragmentTest extends PageTest {

    /** Job 7: the folder's files in the server's order, the first selected and shown, a tapped row selected and shown, also after the screen was covered. */
    @Test
    public void listsTheFolderShowsTheFirstFileAndATappedOne() {
        login();
        View page = open(11, WorkGuideFragment.getInstance()).requireView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        TextView pager = page.findViewById(R.id.tv_Pager);
        Device.until(() -> "1/2".equals(pager.getText().toString()) && pager.getVisibility() == View.VISIBLE);
        TextView first = row(list, 0), second = row(list, 1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("die-change", first.getText().toString());
        assertEquals("press-setup", second.getText().toString());
        assertTrue(first.isSelected());
        assertFalse(second.isSelected());

        second.performClick();
        Device.until(() -> "1/1".equals(pager.getText().toString()) && pager.getVisibility() == View.VISIBLE);
        assertTrue(row(list, 1).isSelected());
        assertFalse(row(list, 0).isSelected());

        // The screen covered and shown again (onStop destroys the file view's task): a tap still shows the file.
        controller.pause().stop().restart().start().resume();
        row(list, 0).performClick();
        Device.until(() -> "1/2".equals(pager.getText().toString()));
    }

    /** A subfolder is left out; a name without a dot is listed whole and shows no viewer. */
    @Test
    public void listsFilesOnlyAlsoNamesWithoutADot() throws Exception {
        File wi = new File(serveCopy(false), "EWS/M001/WI");
        new File(wi, "old").mkdir();
        new File(wi, "notes").createNewFile();
        login();
        View page = open(11, WorkGuideFragment.getInstance()).requireView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        TextView pager = page.findViewById(R.id.tv_Pager);
        Device.until(() -> pager.getVisibility() == View.VISIBLE);
        assertEquals(3, list.getAdapter().getItemCount());
        WorkGuideFragment.getInstance().workGuideClick("notes", 2);
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.pdfView).getVisibility());
    }

    /** An empty folder and a refused FTP connection each end in a dialog. */
    @Test
    public void emptyFolderAndFtpFailureShowADialog() throws Exception {
        login();
        serveCopy(true);
        open(11, WorkGuideFragment.getInstance());
        Device.until(() -> "暂无文件".equals(Device.dialog()));

        WorkGuideFragment.getInstance().requireView().findViewById(R.id.tv_back).performClick();
        Device.until(() -> !WorkGuideFragment.getInstance().isAdded());
        try (ServerSocket socket = new ServerSocket(0)) {
            Constant.FTPPort = socket.getLocalPort();
        }
        open(11, WorkGuideFragment.getInstance());
        Device.until(() -> Device.dialog() != null && Device.dialog().startsWith("FTP服务器连接失败:"));
    }

    private static TextView row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_file);
    }
}
