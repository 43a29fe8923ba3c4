/*
 * Unpacks, packs and inspects zip archives with java.util.zip. upZipFile (random access through
 * ZipFile) and UnZipFolder (streaming through ZipInputStream) write every entry under a target
 * folder. Each target path is first passed through checkEntryPath, which throws when the path
 * resolves outside that folder. UnZipFolder is the one the template updaters call. ZipFolder walks
 * a file or directory tree recursively through addToZip, UpZip opens a single entry as a stream,
 * and GetFileList lists entry names without extracting.
 */
package com.belratix.android.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipFileUtils {
	/**
	 * 解压zip到指定的路径
	 * 
	 * @param zipfile
	 *            zip文件
	 * @param folderPath
	 *            要解压到某文件夹下的路径 如/mnt/sdcard/temp
	 * @throws ZipException
	 * @throws IOException
	 */
	public static void upZipFile(File zipfile, String folderPath)throws ZipException, IOException {
		TLog.log("ttt upZipFile...");
		File desDir = new File(folderPath);
		if (!desDir.exists()) {
			desDir.mkdirs();
		}
		ZipFile zf = new ZipFile(zipfile);
		try {
		for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
			ZipEntry entry = ((ZipEntry) entries.nextElement());
			InputStream in = zf.getInputStream(entry);
			String str = folderPath + File.separator + entry.getName();
			// The whole path has its ISO-8859-1 bytes decoded as GB2312, and only then is it
			// checked against folderPath.
			str = new String(str.getBytes("8859_1"), "GB2312");
			File desFile = checkEntryPath(folderPath, new File(str));
			// createNewFile needs an existing parent, so missing parent directories are made
			// first; an existing file is overwritten by the stream below.
			if (!desFile.exists()) {
				File fileParentDir = desFile.getParentFile();
				if (!fileParentDir.exists()) {
					fileParentDir.mkdirs();
				}
				desFile.createNewFile();
			}
			OutputStream out = new FileOutputStream(desFile);
			try {
			byte buffer[] = new byte[1024];
			int realLength;
			// A read returning 0 or -1 ends the copy for this entry, and both streams are closed
			// before the next entry.
			while ((realLength = in.read(buffer)) > 0) {
				out.write(buffer, 0, realLength);
			}
			} finally {
			in.close();
			out.close();
			}
		}
		} finally {
			zf.close();
		}
	}

	/**
	 * 解压缩功能. 将zipFile文件解压到folderPath目录下.
	 * 
	 * @throws Exception
	 */
	public static void UnZipFolder(String zipFile, String folderPath) throws Exception {
		TLog.log("ttt UnZipFolder ...");
		ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFile));
		try {
		ZipEntry zipEntry;
		String szName = "";
		while ((zipEntry = inZip.getNextEntry()) != null) {
			szName = zipEntry.getName();
			
			// Directory entry names end in "/", which is dropped before resolving, e.g. "img/"
			// becomes "img".
			if (zipEntry.isDirectory()) {
				// 获取部件的文件夹名
				szName = szName.substring(0, szName.length() - 1);
				File folder = checkEntryPath(folderPath, new File(folderPath + File.separator + szName));
				folder.mkdirs();
			} else {
				File file = checkEntryPath(folderPath, new File(folderPath + File.separator + szName));
				// Parents are created for file entries too, because a zip may list "a/b.txt"
				// without a separate "a/" entry.
				file.getParentFile().mkdirs();
				file.createNewFile();
				// 获取文件的输出流
				FileOutputStream out = new FileOutputStream(file);
				try {
				// On a ZipInputStream, read returns -1 at the end of the current entry, so this
				// loop copies exactly one file before getNextEntry advances.
				int len;
				byte[] buffer = new byte[1024];
				// 读取（字节）字节到缓冲区
				while ((len = inZip.read(buffer)) != -1) {
					// 从缓冲区（0）位置写入（字节）字节
					out.write(buffer, 0, len);
					out.flush();
				}
				} finally {
				out.close();
				}
				
			}
		}
		} finally {
		inZip.close();
		}
	}

	/**
	 * 确认解压目标位于folderPath目录之内.
	 */
	private static File checkEntryPath(String folderPath, File file) throws IOException {
		// Both sides are canonicalized, so ".." and symbolic links are resolved before comparing:
		// with folderPath "/sd/t", entry "../x" resolves to "/sd/x" and is rejected.
		String basePath = new File(folderPath + File.separator).getCanonicalPath();
		String target = file.getCanonicalPath();
		// The trailing separator stops a sibling such as "/sd/t2" from passing as inside "/sd/t".
		// The folder itself is still accepted.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!target.equals(basePath) && !target.startsWith(prefix)) {
			throw new IOException("Zip entry is outside of target folder: " + file.getPath());
		}
		return file;
	}

	/**
	 * 压缩文件或文件夹功能.
	 * 
	 * @param sourcePath
	 *            源路径
	 * @param zipPath
	 *            压缩后的文件路径
	 * @throws Exception
	 */
	public static void ZipFolder(String sourcePath, String zipPath)
			throws Exception {
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipPath));
		File file = new File(sourcePath);
	    // Entries are named relative to the source's parent, so zipping "/data/tpl" yields names
	    // starting with "tpl".
	    addToZip(file.getParent() + File.separator, file.getName(),zos);
		zos.finish();
		zos.close();
	}
	/**
	 * 压缩 目录/文件到zip流
	 * @param path 上级目录
	 * @param srcFiles 具体路径
	 * @param zipOut 压缩zip流
	 * @throws Exception
	 */
	private static void addToZip(String path, String srcFiles,ZipOutputStream zipOut) throws Exception {
			if (zipOut == null) {
				return;
			}
			File folder = new File(path + srcFiles);
			// A file becomes one entry copied in 4 KB chunks. Anything else is listed, and each
			// child is added recursively with the same parent prefix.
			if (folder.isFile()) {
				ZipEntry zipEntry = new ZipEntry(srcFiles);
				FileInputStream inputStream = new FileInputStream(folder);
				try {
				zipOut.putNextEntry(zipEntry);
				int len;
				byte[] buf = new byte[4096];
				while ((len = inputStream.read(buf)) != -1) {
					zipOut.write(buf, 0, len);
				}
				zipOut.closeEntry();
				} finally {
				inputStream.close();
				}
			} else {
				// An empty directory still gets an entry whose name ends in the separator, so it
				// survives extraction.
				String fileList[] = folder.list();
				//如果文件夹为空，则只需在目的地zip文件中写入一个目录进入点
				if (fileList.length <= 0) {
					// 加上 "/" 作为文件夹结束符
					ZipEntry zipEntry = new ZipEntry(srcFiles + File.separator);
					zipOut.putNextEntry(zipEntry);
					zipOut.closeEntry();
				}
				//如果文件夹不为空，则递归
				for (int i = 0; i < fileList.length; i++) {
					addToZip(path, srcFiles + File.separator + fileList[i],zipOut);
				}
			}
	}
	public static InputStream UpZip(String zipFile, String fileName)throws Exception {
		final ZipFile zipfile = new ZipFile(zipFile);
	    ZipEntry zipEntry = zipfile.getEntry(fileName);
	    // The returned stream owns the ZipFile, so closing it also closes the archive and the
	    // caller must close it.
	    return new FilterInputStream(zipfile.getInputStream(zipEntry)) {
	    	@Override
	    	public void close() throws IOException {
	    		try {
	    			super.close();
	    		} finally {
	    			zipfile.close();
	    		}
	    	}
	    };
	}
	/**
	 * 获取zip文件列表
	 * @param zipFile 压缩文件路径
	 * @param isFile 是否包含目录
	 * @param isDir  是否包含文件
	 * @return
	 * @throws Exception
	 */
	public static List<File> GetFileList(String zipFile,boolean isFile,boolean isDir) throws Exception {
		List<File> fileList = new ArrayList<File> ();
		ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFile));
		ZipEntry zipEntry;
		String szName = "";
		while ((zipEntry = inZip.getNextEntry()) != null) {
		szName = zipEntry.getName();
		// Nothing is extracted; each entry becomes a File built from its bare relative name.
		// Directory entries are collected when isFile is true and file entries when isDir is true.
		if (zipEntry.isDirectory()) {
			//获取文件夹名
			szName = szName.substring(0, szName.length() - 1);
			File folder = new File(szName);
			if(isFile){ fileList.add(folder); }
		} else {
			// 获取文件名
			File file = new File(szName);
			if(isDir){ fileList.add(file); }
		}
		}
		inZip.close();
		return fileList;
	}

	public static void main(String args[]) throws Exception {
		// Manual check that extracts an archive at a fixed Windows path into its own folder with
		// upZipFile.
		File file = new File("D:\\0_Android-demo\\template.zip");
		System.out.println(file.exists());
		ZipFileUtils.upZipFile(file, "D:\\0_Android-demo");
	}

}
