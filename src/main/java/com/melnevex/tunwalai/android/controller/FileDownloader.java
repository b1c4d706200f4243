/*
 * Downloads one URL to a file in a given directory. The download runs either on an AsyncTask that
 * reports through the listener, or blocking via startSynconize, which returns the saved path or
 * null.
 */
package com.melnevex.tunwalai.android.controller;

import android.os.AsyncTask;
import android.webkit.URLUtil;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.io.FileUtils;

public class FileDownloader {

	public File destination;
	public URL url;
	public OnFileDownloadListener listener;
	public String sourceUrl;

	public FileDownloader(String url, String directory) {
		this(url, directory, URLUtil.guessFileName(url, null, null));
	}

	/**
	 * A malformed URL leaves url null, so start later reports onFail and startSynconize returns
	 * null. Any existing file at the destination is deleted up front.
	 */
	public FileDownloader(String url, String directory, String fileName) {
		sourceUrl = url;
		try {
			this.url = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		final File dir = new File(directory);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		destination = new File(directory, fileName);
		if (destination.exists()) {
			destination.delete();
		}
	}

	public void setListener(OnFileDownloadListener listener) {
		this.listener = listener;
	}

	public void start() {
		// Here the listener is called only when one is set.
		if (url == null) {
			if (listener != null) {
				listener.onFail();
			}
			return;
		}
		new DownloadAsync().execute(url);
	}

	/**
	 * Blocks the calling thread for the whole copy.
	 */
	public String startSynconize() {
		if (url == null) {
			return null;
		}
		try {
			FileUtils.copyURLToFile(url, destination);
			return destination.getPath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Copies from the outer url and ignores the params passed to execute.
	 */
	public class DownloadAsync extends AsyncTask<URL, Void, String> {

		@Override
		public String doInBackground(URL... params) {
			try {
				FileUtils.copyURLToFile(url, destination);
				return destination.getPath();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Runs on the main thread; a null result, which comes from an IOException, becomes onFail.
		 */
		@Override
		public void onPostExecute(String result) {
			if (listener == null) {
				return;
			}
			if (result != null) {
				listener.onSuccess(sourceUrl, destination.getPath());
			} else {
				listener.onFail();
			}
		}
	}

	public interface OnFileDownloadListener {
		void onSuccess(String sourceUrl, String desPath);

		void onFail();
	}
}
