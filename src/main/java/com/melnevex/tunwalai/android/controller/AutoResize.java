/*
 * Shrinks a queue of image files in place until each is at most requestSize kilobytes. next
 * resizes the head path on the io scheduler, then on the main scheduler drops that path and
 * recurses, so files are handled strictly in order. The first failure ends the chain with onFail,
 * and an empty list ends it with onComplete.
 */
package com.melnevex.tunwalai.android.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AutoResize {

	/**
	 * This is the caller's list itself, so paths that resize successfully are removed from it.
	 */
	public List<String> list = new ArrayList<>();
	public OnResizeListener listener;
	public Context context;
	/**
	 * Limit in kilobytes; a file is rewritten while its length divided by 1024 exceeds this value.
	 */
	public int requestSize = 256;
	public boolean isStarted;
	public int widthDefault=300, heightDefault=300;

	public AutoResize(final Context context,final List<String> list,final int requestSize,final boolean isAspacration) {
		this.context = context;
		this.list = list;
	}

	public void setOnResizeListener(final OnResizeListener listener) {
		this.listener = listener;
	}

	/**
	 * Only one start is allowed per instance, and the listener must be set first because next
	 * calls it without a null check.
	 */
	public void start() {
		if (isStarted) {
			throw new IllegalArgumentException("must be start multiple time");
		}
		isStarted = true;
		next();
	}

	public final void next() {
		if (list.isEmpty()) {
			listener.onComplete();
			return;
		}
		String path = list.get(0);
		final File file = new File(path);
		try {
			Observable.fromCallable(new Callable<Boolean>() {
				@Override public Boolean call() throws Exception {
					return scaleDownImage(file);
				}
			}).subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler()).observeOn(TunwalaiScheduler.INSTANCE.mainScheduler()).subscribe(new Consumer<Boolean>() {
				@Override public void accept(final Boolean aBoolean) throws Exception {
					if (aBoolean) {
						// The path is removed only on success, so a failing path stays at index 0.
						list.remove(0);
						next();
					} else {
						listener.onFail("Scale Image Error");
					}
				}
			}, new Consumer<Throwable>() {
				@Override public void accept(final Throwable throwable) throws Exception {
					listener.onFail("Scale Image Error");
				}
			});
		} catch (Exception e) {
			listener.onFail("Scale Image Error");
		}
	}

	public boolean scaleDownImage(final File file) throws FileNotFoundException {
		// Each pass decodes a subsampled copy of the image and overwrites the file as JPEG at
		// quality 80.
		while ((file.length() / 1024) > requestSize) {
			Bitmap bmp;
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getPath(), options);
				options.inSampleSize = calculateInSampleSize(options, widthDefault, heightDefault);
				options.inJustDecodeBounds = false;
				bmp = BitmapFactory.decodeFile(file.getPath(), options);
				FileOutputStream out = new FileOutputStream(file);
				try {
					bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
				} finally {
					out.close();
				}
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Doubles the sample size while both half dimensions divided by it stay at or above the
	 * request. For 1200x1600 against 300x300, the halves are 600 and 800; the check passes at 1
	 * and 2 and fails at 4 (800/4=200), so it returns 4.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	public interface OnResizeListener {
		void onComplete();

		void onFail(String message);
	}
}
