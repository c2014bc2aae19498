/*
 * Downloads through FileDownloader from the local ApiServer. It checks that a served file lands in
 * the app's files directory with the same bytes, and that a 404 is reported as an error with no
 * file left behind. download waits until the listener reports either outcome.
 */
package com.brabelio.lib.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;


import com.brabelio.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
	private final List<Object> results = new ArrayList<Object>();

	private void download(String name) {
		FileDownloader downloader = FileDownloader.getInstance(RuntimeEnvironment.getApplication());
		downloader.setListener(new FileDownloader.DownloadListener() {
			public void onComplete(File file) {
				// Both callbacks append to one list: a File means success and a String means an
				// error. The test tells them apart by casting.
				results.add(file);
			}

			public void onError(String msg) {
				results.add(msg);
			}
		});
		downloader.download("http://127.0.0.1:18231/files/" + name, name, true);
		Wait.until(() -> !results.isEmpty());
	}

	@Test
	public void fetchesAFileOrReportsTheError() throws Exception {
		ApiServer.start();
		Context context = RuntimeEnvironment.getApplication();
		download("resource.zip");
		File file = (File) results.get(0);
		// The file is saved under the app's files directory with the name passed to download, and
		// its bytes equal the source archive.
		assertEquals(new File(context.getFilesDir(), "resource.zip"), file);
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/resource.zip")), Files.readAllBytes(file.toPath()));

		results.clear();
		download("missing.zip");
		// The error message carries the HTTP status code, and no file is left under the requested
		// name.
		assertEquals("下载失败:404", results.get(0));
		assertFalse(new File(context.getFilesDir(), "missing.zip").exists());
	}
}
