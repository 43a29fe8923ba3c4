/*
 * A folder's display name and its images, filled newest first by the album scan.
 */
package com.talvedex.android.views.testpic;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册（图片所在的文件夹）及其中的图片。
 */
public class ImageBucket {

	public String bucketName;
	public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
