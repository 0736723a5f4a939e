/*
 * Shows a PDF or video that lives on an FTP server by keeping a local copy under
 * Constant.LocalFTPRootPath and opening that copy in the matching viewer. showFile picks the
 * viewer from the extension, and if a local copy exists it starts a background task that only
 * compares the server timestamp with the one saved in a LocalFile record. Otherwise the task
 * downloads the file. onPostExecute then opens the file, reports the error, or, when the server
 * copy is newer, calls showFile again so that it downloads. Only one task is kept at a time, and a
 * new request cancels the previous one.
 */
package com.norvatro.wxjgews.view.custom.ftp;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.jzvd.JZDataSource;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norvatro.wxjgews.R;
import com.norvatro.wxjgews.databinding.ViewShowFileBinding;
import com.norvatro.wxjgews.utils.Constant;
import com.norvatro.wxjgews.utils.LogCat;
import com.norvatro.wxjgews.view.custom.ftp.data.DownloadData;
import com.norvatro.wxjgews.view.custom.ftp.data.DownloadFlag;
import com.norvatro.wxjgews.view.custom.ftp.data.FileType;
import com.norvatro.wxjgews.view.custom.ftp.data.LocalFile;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.litepal.crud.DataSupport;

public class ShowFileView extends FrameLayout {
    private ViewShowFileBinding binding;
    private DownloadAsyncTask downloadAsyncTask;

    /**
     * currentPage is the 0-based page the PDF opens at, and totalPage is set when the PDF finishes
     * loading.
     */
    private int currentPage = 0, totalPage = 0;
    /**
     * Server size in bytes of the file being fetched. It is the divisor for the progress
     * percentage, so it is a double and the division is not truncated.
     */
    private double currentFileSize;
    /**
     * Passed as the task's first argument to ask for a timestamp check only. Any other value, here
     * "", means download.
     */
    private final String CHECK_TIME = "CHECK_TIME";

    public ShowFileView(Context context) {
        this(context, null);
    }

    public ShowFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.view_show_file, this);
        binding = ViewShowFileBinding.bind(view);

        downloadAsyncTask = new DownloadAsyncTask();
    }

    /**
     * 播放pdf，视频文件
     */
    public void showFile(String filePath) {
        // The text after the last dot, so "docs/a.pdf" gives "pdf". A path with no dot yields the
        // whole path, which matches no case.
        String fileType = filePath.substring(filePath.lastIndexOf(".") + 1);

        // Every viewer is hidden and stopped before the switch, so an unknown extension leaves the
        // view empty rather than still showing the previous file.
        binding.videoPlayer.releaseAllVideo();
        binding.videoPlayer.setVisibility(GONE);
        binding.pdfView.setVisibility(View.GONE);
        binding.tvPager.setVisibility(GONE);

        // Upper-cased before it is compared with the FileType constants, so the extension's case
        // does not matter.
        switch (fileType.toUpperCase()) {
            case FileType.MP4:
            case FileType.AVI:
            case FileType.WMV:
                showVideo(filePath);
                break;
            case FileType.PDF:
                showPDF(filePath);
                break;
        }
    }

    private void showPDF(String filePath) {
        currentFileSize = 0;
        currentPage = 0;
        // An existing local copy is only checked against the server. A missing one is downloaded.
        if (FileUtils.isFileExists(Constant.LocalFTPRootPath + filePath))
            startDownloadTask(filePath, CHECK_TIME);
        else startDownloadTask(filePath, "");
    }

    private void showVideo(String filePath) {
        currentFileSize = 0;
        if (FileUtils.isFileExists(Constant.LocalFTPRootPath + filePath))
            startDownloadTask(filePath, CHECK_TIME);
        else startDownloadTask(filePath, "");
    }

    private void startDownloadTask(String filePath, String downloadFlag) {
        // A new task is built each time because an AsyncTask instance can execute only once.
        // Cancelling first keeps an older request from opening its file over this one. destroy()
        // on the page's onStop leaves no task, and the page is shown again after that.
        if (downloadAsyncTask != null) downloadAsyncTask.cancel(true);
        downloadAsyncTask = new DownloadAsyncTask();
        System.gc();
        // Arguments go in the order doInBackground reads them: strings[0] is the flag and
        // strings[1] is the server-relative path.
        downloadAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downloadFlag, filePath);
    }

    private class DownloadAsyncTask extends AsyncTask<String, Long, DownloadData> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected DownloadData doInBackground(String... strings) {
            DownloadData downloadData = new DownloadData();

            FTPClient ftpClient = new FTPClient();
            // Declared here so that finally closes them after a failed transfer as well.
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;

            try {
                ftpClient.setControlEncoding("UTF-8");
                ftpClient.connect(Constant.FTPHost, Constant.FTPPort);
                // A refused login ends as IOError, not as a missing server file.
                if (!ftpClient.login(Constant.FTPUserName, Constant.FTPPassword))
                    throw new IOException(ftpClient.getReplyString());
                ftpClient.enterLocalPassiveMode();
                ftpClient.setBufferSize(248000);
                ftpClient.changeWorkingDirectory("/");
                ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
                ftpClient.setFileTransferMode(FTPClient.STREAM_TRANSFER_MODE);
                ftpClient.setConnectTimeout(1000);
                ftpClient.setSoTimeout(1000);

                String filePath = strings[1];
                FTPFile[] ftpFiles = ftpClient.listFiles(filePath);
                // listFiles on a file path returns that file's entry, and an empty array means the
                // server has no such file.
                if (ftpFiles.length > 0) {
                    currentFileSize = ftpFiles[0].getSize();

                    // The server modification time in milliseconds, kept as a string. After a
                    // download it is stored in LocalFile and is what later checks compare against.
                    downloadData.downloadTime = String.valueOf(ftpFiles[0].getTimestamp().getTimeInMillis());

                    // 本地已有文件：只比较服务器文件时间，不下载
                    if (strings[0].equals(CHECK_TIME)) {
                        // Records are keyed by the server-relative path, which is the same string
                        // used to build the local path.
                        List<LocalFile> localFiles = DataSupport.where("fileName = ?", filePath).find(LocalFile.class);
                        if (localFiles != null && localFiles.size() > 0) {
                            if (downloadData.downloadTime.equals(localFiles.get(0).getDownloadTime())) {
                                downloadData.flag = DownloadFlag.NoNewFile;
                            } else {
                                // A changed server timestamp drops both the stale local file and
                                // its record, so that the next showFile sees no local copy and
                                // downloads.
                                FileUtils.delete(Constant.LocalFTPRootPath + filePath);
                                DataSupport.deleteAll(LocalFile.class, "fileName = ?", filePath);
                                downloadData.flag = DownloadFlag.HasNewFile;
                            }
                        } else downloadData.flag = DownloadFlag.HasNewFile;
                        downloadData.filePath = filePath;
                        return downloadData;
                    }

                    FileUtils.createOrExistsFile(Constant.LocalFTPRootPath + filePath);

                    downloadData.filePath = filePath;
                    // false truncates any existing file, so a partial earlier download is
                    // overwritten rather than appended to.
                    fileOutputStream = new FileOutputStream(Constant.LocalFTPRootPath + downloadData.filePath, false);
                    // Commons Net requires the stream from retrieveFileStream to be closed and
                    // then followed by completePendingCommand before the transfer counts as
                    // finished.
                    inputStream = ftpClient.retrieveFileStream(downloadData.filePath);

                    long FileStreamLength = 0;
                    int len;
                    byte[] buff = new byte[1024];
                    if (inputStream != null) {
                        ThreadUtils.runOnUiThread(() -> {
                            ToastUtils.showLong("正在下载...");
                            binding.pbProgress.setVisibility(VISIBLE);
                        });
                        while ((len = inputStream.read(buff)) != -1) {
                            // A cancelled task closes the streams and deletes the partial file, so
                            // no truncated copy is left for a later timestamp check to accept.
                            if (isCancelled()) {
                                inputStream.close();
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                FileUtils.delete(Constant.LocalFTPRootPath + downloadData.filePath);
                                break;
                            }
                            fileOutputStream.write(buff, 0, len);
                            FileStreamLength += len;
                            //进度条
                            publishProgress(FileStreamLength);
                        }
                        inputStream.close();
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Reads the server's final reply for the transfer, so a transfer the server
                    // reports as failed ends as DownloadError even though the bytes were written.
                    if (ftpClient.completePendingCommand()) {
                        downloadData.flag = DownloadFlag.DownloadDone;
                    } else downloadData.flag = DownloadFlag.DownloadError;
                } else downloadData.flag = DownloadFlag.ServerNoFile;
            } catch (SocketException socketException) {
                downloadData.flag = DownloadFlag.SocketError;
                downloadData.ErrorMsg = socketException.getMessage();
            } catch (IOException e) {
                downloadData.flag = DownloadFlag.IOError;
                downloadData.ErrorMsg = e.getMessage();
            } finally {
                // Closes the streams again in case an exception skipped the closes in the try
                // block, and ignores any error from this.
                CloseUtils.closeIOQuietly(inputStream, fileOutputStream);
                try {
                    ftpClient.disconnect();
                } catch (IOException e) {
                    // A failure while disconnecting replaces whatever flag was set earlier,
                    // including DownloadDone.
                    downloadData.flag = DownloadFlag.ServerError;
                    downloadData.ErrorMsg = e.getMessage();
                }
            }

            return downloadData;
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            // Runs on the UI thread. For example, 512000 bytes received of 1024000 gives 0.5 ×
            // 100, which rounds to 50.
            int index = (int) Math.round(values[0] / currentFileSize * 100);
            binding.pbProgress.setProgress(index);

            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(DownloadData downloadData) {
            // Only reached for tasks that were not cancelled, because AsyncTask calls onCancelled
            // instead of onPostExecute for those.
            binding.pbProgress.setVisibility(GONE);
            switch (downloadData.flag) {
                case DownloadFlag.DownloadDone:
                    ToastUtils.showLong("文件下载成功");
                    // Saving the server timestamp lets the next showFile of this path skip the
                    // download while the server file is unchanged.
                    LocalFile lf = new LocalFile();
                    lf.setDownloadTime(downloadData.downloadTime);
                    lf.setFileName(downloadData.filePath);
                    lf.setLocalPath(Constant.LocalFTPRootPath + downloadData.filePath);
                    lf.save();

                    openFile(Constant.LocalFTPRootPath + downloadData.filePath);
                    break;
                case DownloadFlag.NoNewFile:
                    openFile(Constant.LocalFTPRootPath + downloadData.filePath);
                    break;
                case DownloadFlag.HasNewFile:
                    FileUtils.delete(Constant.LocalFTPRootPath + downloadData.filePath);
                    // Re-entering showFile finds no local file, because the task already deleted
                    // it, so this round downloads with an empty flag.
                    showFile(downloadData.filePath);
                    break;
                case DownloadFlag.IOError:
                case DownloadFlag.ServerError:
                case DownloadFlag.SocketError:
                    ToastUtils.showLong(downloadData.ErrorMsg);
                    break;
                case DownloadFlag.DownloadError:
                    ToastUtils.showLong("下载失败");
                    break;
                case DownloadFlag.ServerNoFile:
                    ToastUtils.showLong("服务器文件不存在。");
                    break;
            }
        }

    }

    private void openFile(String localPath) {
        // Uses the same extension rule as showFile, applied to the local path.
        String fileType = localPath.substring(localPath.lastIndexOf(".") + 1);
        switch (fileType.toUpperCase()) {
            case FileType.MP4:
            case FileType.AVI:
            case FileType.WMV:
                openVideo(localPath);
                break;
            case FileType.PDF:
                openPdf(localPath);
                break;
        }
    }

    private void openPdf(String localPath) {
        // Does nothing when the local file is missing, for example if it was deleted after the
        // task finished.
        if (!FileUtils.isFileExists(localPath)) return;
        currentPage = 0;

        binding.pdfView.setVisibility(View.VISIBLE);
        binding.tvPager.setVisibility(VISIBLE);

        binding.pdfView.fromFile(new File(localPath))
                .defaultPage(currentPage)
                .enableAnnotationRendering(true)
                .spacing(10)
                .pageFitPolicy(FitPolicy.BOTH)
                .onPageChange((page, pageCount) ->
                        binding.tvPager.setText(StringUtils.getString(R.string.pdf_pager,
                                page + 1, pageCount)))
                .onLoad(pages -> {
                    // PDFView pages are 0-based, so the label shows currentPage + 1, which is "1"
                    // of the total on first load.
                    this.totalPage = pages;
                    binding.tvPager.setText(StringUtils.getString(R.string.pdf_pager,
                            currentPage + 1, totalPage));
                })
                .load();
    }

    private void openVideo(String localPath) {
        if (!FileUtils.isFileExists(localPath)) return;

        binding.videoPlayer.setVisibility(View.VISIBLE);

        JZDataSource jzDataSource = new JZDataSource(localPath);
        jzDataSource.looping = true;

        // The first video goes through setUp and an explicit play. After that, changeUrl swaps the
        // source on the player that already exists.
        if (binding.videoPlayer.jzDataSource == null) {
            binding.videoPlayer.setUp(jzDataSource, 0);
            binding.videoPlayer.playVideo();
        } else {
            binding.videoPlayer.changeUrl(jzDataSource, 0);
        }
    }

    /**
     * Frees the player and the PDF renderer and cancels the task, but keeps the task reference,
     * unlike destroy. Exceptions are only logged, so a failing step stops the later steps in the
     * block.
     */
    public synchronized void release() {
        try {
            binding.videoPlayer.releaseAllVideo();
            binding.pdfView.recycle();
            if (downloadAsyncTask != null) downloadAsyncTask.cancel(true);
            LogCat.e("ShowFileView->release");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        if (downloadAsyncTask != null)
            downloadAsyncTask.cancel(true);
        // Clearing the reference is allowed because startDownloadTask checks for null and always
        // builds a new task.
        downloadAsyncTask = null;
    }
}
