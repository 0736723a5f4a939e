/*
 * Lists the files in the equipment's WI folder on an FTP server and shows the one the user picks.
 * initData starts a background thread that fills fileList with base names and fileMap with each
 * base name's extension. fileListLoadFinish then builds the adapter on the UI thread and selects a
 * default item. workGuideClick joins the name and extension back together and passes the path to
 * customShowFile. A loading indicator covers the fetch, and a failure or an empty folder ends in a
 * dialog.
 */
package com.norvatro.wxjgews.view.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.norvatro.wxjgews.BaseFragment;
import com.norvatro.wxjgews.adapter.WorkGuideAdapter;
import com.norvatro.wxjgews.databinding.FragmentWorkGuideBinding;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.utils.EqInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class WorkGuideFragment extends BaseFragment<FragmentWorkGuideBinding> implements WorkGuideAdapter.ItemClickListener {

    private static WorkGuideFragment instance;

    /**
     * Maps each base name to its extension, dot included; it is filled on the worker thread and
     * read on clicks. A base name seen twice keeps the later extension.
     */
    private Map<String, String> fileMap;
    /**
     * Holds base names in server listing order; the adapter uses them as its rows.
     */
    private List<String> fileList;

    private WorkGuideAdapter adapter;

    public static WorkGuideFragment getInstance() {
        if (instance == null) {
            instance = new WorkGuideFragment();
        }
        return instance;
    }

    @Override
    protected void initData() {
        binding.tvBack.setOnClickListener(v -> Constant.fragmentHandler.sendMessage(
                Constant.getBackMessage(11, 10)));

        showLoading("正在获取服务器文件...");
        // Both collections are created fresh on every initData, so a repeat visit does not append
        // to an older listing.
        fileMap = new ConcurrentHashMap<>();
        fileList = new ArrayList<>();

        new Thread(() -> {
            FTPClient ftpClient = new FTPClient();

            try {
                ftpClient.setControlEncoding("UTF-8");
                ftpClient.connect(Constant.FTPHost, Constant.FTPPort);
                // A refused login ends in the failure dialog, not in an empty listing.
                if (!ftpClient.login(Constant.FTPUserName, Constant.FTPPassword))
                    throw new IOException(ftpClient.getReplyString());
                ftpClient.enterLocalPassiveMode();
                ftpClient.setBufferSize(248000);
                ftpClient.changeWorkingDirectory("/");
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                ftpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
                ftpClient.setConnectTimeout(1000);
                ftpClient.setSoTimeout(1000);

                // Only files are listed; subfolders and unparsed lines are left out.
                FTPFile[] ftpFiles = ftpClient.listFiles(Constant.FTPDirName + EqInfo.eqCode + "/WI", file -> file != null && file.isFile());

                // An empty folder shows a dialog and never calls fileListLoadFinish, so no adapter
                // is built.
                if (ftpFiles.length == 0) {
                    showDialog("暂无文件");
                } else {
                    for (FTPFile ftpFile : ftpFiles) {
                        String fileName = ftpFile.getName();
                        // Splits at the last dot: "a.b.pdf" maps "a.b" to ".pdf", keeping the dot
                        // in the stored type. A name without a dot keeps an empty type.
                        String fileType = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".")) : "";
                        // Cutting off fileType's length leaves the base name, e.g. "report.pdf"
                        // minus ".pdf" gives "report".
                        fileName = fileName.substring(0, fileName.length() - fileType.length());
                        fileMap.put(fileName, fileType);
                        fileList.add(fileName);
                    }

                    fileListLoadFinish();
                }
            } catch (IOException e) {
                // Any IOException from connecting or listing ends here, with its message shown.
                // The finally block still disconnects and hides the loading view.
                showDialog("FTP服务器连接失败:" + e.getMessage());
            } finally {
                try {
                    ftpClient.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                hideLoading();
            }
        }).start();
    }

    public void fileListLoadFinish() {
        if (fileMap != null) {
            // The adapter and RecyclerView are touched on the UI thread because this method is
            // called from the FTP worker thread.
            ThreadUtils.runOnUiThread(() -> {
                adapter = new WorkGuideAdapter(mActivity, fileList, WorkGuideFragment.this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                binding.recyclerView.setLayoutManager(layoutManager);
                binding.recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                adapter.clickDefault();
            });
        }
    }

    @Override
    public void workGuideClick(String fileName, int pos) {
        // Joins the base name and its stored extension back together, e.g. "a.b" with ".pdf" gives
        // "a.b.pdf"; a name with no dot gets an empty extension back.
        fileName = fileName + fileMap.get(fileName);
        adapter.setSelectPosition(pos);
        // The path is Constant.FTPDirName, the equipment code and /WI/, followed by the full file
        // name, which matches the folder that was listed.
        binding.customShowFile.showFile(Constant.FTPDirName + EqInfo.eqCode + "/WI/" + fileName);
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.customShowFile.release();
        binding.customShowFile.destroy();
    }

    @Override
    protected FragmentWorkGuideBinding getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return FragmentWorkGuideBinding.inflate(inflater, container, false);
    }
}
