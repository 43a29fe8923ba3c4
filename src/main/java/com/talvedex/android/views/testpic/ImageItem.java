package com.talvedex.android.views.testpic;

import java.io.Serializable;

/**
 * 相册里的一张图片。Serializable, since a folder's list goes to the grid screen in an Intent.
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/** MediaStore id of the picture. */
	public String imageId;
	public String imagePath;
}
