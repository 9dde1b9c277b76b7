/*
 * Starts the camera or the gallery with its own request code and turns either result into a file
 * path. For the camera, the image is written to a cache file chosen before launch. For the
 * gallery, a file URI is used as it is and a content URI is copied into a new cache file.
 * Subclasses override onPhotoTaked to receive the path.
 */
package com.bm.base;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照 / 从相册选图的基类：得到的图片以本地文件路径交给 onPhotoTaked
 */
public class BaseCaptureActivity extends BaseActivity {

	private static final int REQUEST_CAMERA = 7101;
	private static final int REQUEST_GALLERY = 7102;
	private File photoFile;

	protected void takePhoto() {
		// Chosen before launch and kept, so onActivityResult knows which file the camera wrote.
		photoFile = newPhotoFile();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	protected void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, REQUEST_GALLERY);
	}

	/**
	 * 子类在这里拿到图片的本地路径
	 */
	protected void onPhotoTaked(String photoPath) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results end here without calling onPhotoTaked.
		if (resultCode != RESULT_OK) {
			return;
		}
		// A zero-length file means the camera wrote nothing, so no path is reported.
		if (requestCode == REQUEST_CAMERA && photoFile != null && photoFile.length() > 0) {
			onPhotoTaked(photoFile.getAbsolutePath());
		} else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
			String path = pathOf(data.getData());
			if (path != null) {
				onPhotoTaked(path);
			}
		}
	}

	private File newPhotoFile() {
		// Falls back to the internal cache when there is no external cache dir.
		File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
		return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
	}

	/**
	 * file 地址直接取路径；content 地址把内容复制到缓存文件
	 */
	private String pathOf(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		File file = newPhotoFile();
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			try {
				// Copies in 8 KB chunks until read returns -1 at the end of the stream.
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			// On a read or write failure the user sees a toast, and the null return makes
			// onActivityResult skip the callback.
			dialogToast("图片读取失败");
			return null;
		}
	}
}
