// Stand-in for the lightgame utility library: copies a URL's bytes into a file.
package com.lightgame.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileDownloader {

	public static void downloadFile(String url, String savePath, boolean overwrite) throws IOException {
		File file = new File(savePath);
		if (file.exists() && !overwrite) {
			return;
		}
		file.getParentFile().mkdirs();
		InputStream in = new URL(url).openStream();
		try {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} finally {
			in.close();
		}
	}
}
