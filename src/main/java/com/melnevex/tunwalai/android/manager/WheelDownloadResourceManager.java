/*
 * Downloads a wheel theme's asset URLs one at a time into that theme's subfolder. The constructor
 * makes sure the storage folder exists, deletes entries other than the current theme's folder, and
 * pushes one FileDownloader per URL onto a stack. start pops them one by one, and each success or
 * failure moves on to the next. When the stack is empty, the listener receives the theme with the
 * local paths recorded.
 */
package com.melnevex.tunwalai.android.manager;

import com.melnevex.shared.models.WheelThemeInfo;
import com.melnevex.tunwalai.android.controller.FileDownloader;

import java.io.File;
import java.util.List;
import java.util.Stack;

public class WheelDownloadResourceManager {
    public Stack<FileDownloader> stacks = new Stack<>();
    public WheelThemeInfo wheelThemeInfo;
    public DownloadResouceListener listener;

    public WheelDownloadResourceManager(WheelThemeInfo wheelThemeInfo, List<String> listUrl, String storageFolderPath) {
        this.wheelThemeInfo = wheelThemeInfo;

        File storageFolder = new File(storageFolderPath);

        if (!storageFolder.exists()) {
            storageFolder.mkdirs();
        }

        File folderWheelTheme = new File(storageFolder, wheelThemeInfo.getId() + "");

        // Entries whose name differs from the theme id are deleted, so folders belonging to other
        // themes are cleared out.
        for (File fileList : storageFolder.listFiles()) {
            if (!fileList.getName().equals(folderWheelTheme.getName())) {
                fileList.delete();
            }
        }

        // The stack pops in reverse order, so URLs [a, b, c] download as c, b, a.
        for (String url : listUrl) {
            FileDownloader downloader = new FileDownloader(url, folderWheelTheme.getPath());
            stacks.add(downloader);
        }
    }


    public void setListener(DownloadResouceListener listener) {
        this.listener = listener;
    }

    /**
     * setListener must be called before start, because completion calls listener.onComplete; with
     * an empty URL list that happens inside start itself.
     */
    public void start() {
        next();
    }

    public final void next() {
        if (stacks.isEmpty()) {
            listener.onComplete(wheelThemeInfo);
            return;
        }

        FileDownloader downloader = stacks.pop();
        downloader.setListener(new FileDownloader.OnFileDownloadListener() {
            @Override
            public void onSuccess(String sourceUrl, String pathSuccess) {
                // Only a successful download records a local path for its URL; on failure nothing
                // is recorded and the next file starts.
                wheelThemeInfo.getAssetsUrl().setUrl(sourceUrl, pathSuccess);
                next();
            }

            @Override
            public void onFail() {
                next();
            }
        });
        downloader.start();
    }


    public interface DownloadResouceListener {
        void onComplete(WheelThemeInfo wheelThemeInfo);
    }
}
