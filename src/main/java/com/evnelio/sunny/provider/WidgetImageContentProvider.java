package com.evnelio.sunny.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import unnamed.DisplayUtils;

/**
 * Content provider for serving the widget image to the app widget view.
 */
public class WidgetImageContentProvider extends ContentProvider {

	/**
	 * The path segment under which widget images are served.
	 */
	private static final String URI_WIDGET_SEGMENT = "appwidget";

	/**
	 * The URI authority of this provider.
	 */
	private static final String URI_AUTHORITY = "com.evnelio.sunny.provider.widget";

	/**
	 * The root URI of this provider.
	 */
	private static final String BASE_URI_STRING = ContentResolver.SCHEME_CONTENT
			+ "://" + URI_AUTHORITY + "/" + URI_WIDGET_SEGMENT + "/";

	/**
	 * Only the file name is kept, so openFile finds the file only if it lies directly in the image
	 * directory. The current time in milliseconds makes each URI built for the same file
	 * different.
	 */
	public static Uri buildUri(String filePath) {
		File backingFile = new File(filePath);
		return Uri.parse(BASE_URI_STRING + backingFile.getName()
				+ File.separator + Long.toString(Calendar.getInstance().getTimeInMillis()));
	}

	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new RuntimeException("Operation not supported");
	}

	@Override
	public final String getType(Uri uri) {
		return "image/png";
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		throw new RuntimeException("Operation not supported");
	}

	@Override
	public final boolean onCreate() {
		return true;
	}

	@Override
	public final ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException {
		List<String> pathSegments = uri.getPathSegments();
		File backingFile = null;
		// Segment 0 is "appwidget" and segment 1 is the file name. The time segment is ignored,
		// and a URI with fewer than two segments throws IndexOutOfBoundsException.
		String fileName = pathSegments.get(1);
		 
		// This fixed name selects sample.png in the image directory instead of a file named after
		// the segment.
		if("999988888777776A".equals(fileName))
		{
			String sampleFileName =  DisplayUtils.getImageDirectory(getContext()) + File.separator + "sample.png";
			backingFile = new File(sampleFileName);
			Log.d("ScaleFactor", "File Name in ContentProvdier is "+backingFile.toString());
			
		}
		else
		{
			File imageDirectory = new File(String.valueOf(DisplayUtils.getImageDirectory(getContext())));
			backingFile =
	                new File(
	                        imageDirectory,
	                        pathSegments.get(1));
			try {
				if (!isWithin(imageDirectory, backingFile)) {
					throw new FileNotFoundException(uri.getPath());
				}
			} catch (IOException e) {
				throw new FileNotFoundException(uri.getPath());
			}

		}
		if (!backingFile.exists()) {
			throw new FileNotFoundException(uri.getPath());
		}
		return ParcelFileDescriptor.open(backingFile,
				ParcelFileDescriptor.MODE_READ_ONLY);
	}

	private static boolean isWithin(File directory, File file) throws IOException {
		// Both paths are canonicalised, so ".." and symbolic links resolve before the comparison.
		// For example, "a.png" under /x/img has the ancestor /x/img and passes, while "../a.png"
		// resolves to /x/a.png and fails.
		File base = new File(directory, ".").getCanonicalFile();
		for (File f = file.getCanonicalFile().getParentFile(); f != null; f = f.getParentFile()) {
			if (f.equals(base)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		throw new RuntimeException("Operation not supported");
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw new RuntimeException("Operation not supported");
	}
}
