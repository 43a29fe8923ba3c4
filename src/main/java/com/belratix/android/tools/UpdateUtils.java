/*
 * Checks a remote template version and, when it differs from the stored one, downloads and unpacks
 * the template zip on a background thread. templetChecked copies the root and template paths into
 * static fields, then starts the worker. versionCheck fetches the ".version" file, and readVersion
 * and loadVersion compare it with the "_version" properties file. updateTemplet then downloads,
 * unzips with ZipFileUtils and records the new version through saveVersion. Every helper reads the
 * static tplPath, so templetChecked must run first, and the shared LAgent.isDownloadSucc flag
 * reports the outcome.
 */
package com.belratix.android.tools;

import android.content.Context;
import android.os.Environment;

import com.belratix.android.LAgent;
import com.belratix.android.MAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Properties;

/**
 * 下载LAgent的模板.
 * 依赖于LAgent.getTplPath_lbm()，LAgent.getTplZip_lbm()等接口。
 */
public class UpdateUtils {
	static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	static String rootPath = "";
	static String tplPath = "";
	
	public static void main(String[] args) throws Exception {
		// Debug entry point: prints the class's resource location and shows the file name
		// extraction used in updateTemplet, which prints "c.zip" for "a/b/c.zip".
		System.out.println(UpdateUtils.class.getResource(""));

		System.out.println("a/b/c.zip".substring("a/b/c.zip".lastIndexOf("/") + 1, "a/b/c.zip".length()));
	}
	
	public static void templetChecked(final Context context){
		rootPath = MAgent.getRootPath();
		// These statics are set on the caller's thread before the worker starts, because
		// versionCheck, updateTemplet and the file helpers all build their paths from tplPath.
		tplPath = LAgent.getTplPath_lbm();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The flag is cleared at the start of every check, so it reads true only after a
				// later unzip in updateTemplet returns without throwing.
				LAgent.isDownloadSucc = false;
				String version = versionCheck(context);
				// versionCheck answers an empty string when the stored and remote versions match,
				// so no zip is fetched then.
				if(version != null && version != ""){
					updateTemplet(version,context);
				}
			}
		}).start();
	}
	
	public static String versionCheck(Context context){
		TLog.log("ttt versionCheck...");
		File file = new File(tplPath);
		if(!file.exists()){
			file.mkdirs();
		}
		//下载.version文件 
		FileUtils.download(LAgent.getTplVerson_lbm(), tplPath+MAgent.getLbmTemplateXml()+".version");
		//开始比较版本号
		String newVersion = readVersion(context);//".version"中读出最新版本号
		String oldVersion = loadVersion(context);// "_version"中读出旧版本号
		TLog.log("ttt newVersion="+newVersion);
		TLog.log("ttt oldVersion="+oldVersion);
		// Only a non-empty stored version equal to the remote one blanks the result. A missing
		// "_version" file gives "" and a file without the key gives null, and both let the update
		// run.
		if(oldVersion != "" && oldVersion != null && oldVersion.equals(newVersion)){
			newVersion = "";
			TLog.log("ttt update null !!");
		}else{
			TLog.log("ttt update go !!");
		}
		return newVersion;
	}
	
	public static void updateTemplet(String version,Context context){
		TLog.log("ttt updateTemplet ");
		String rootPath1 = tplPath;
		File file = new File(tplPath);
		if(!file.exists()){
			file.mkdirs();
		}
		File root = new File(rootPath1);
		if(!root.exists()){
			root.mkdirs();
		}
		String httppath = LAgent.getTplZip_lbm();
		String fileName = httppath.substring(httppath.lastIndexOf("/") + 1, httppath.length());
		TLog.log("ttt httppath is ="+httppath);
		TLog.log("ttt fileName is ="+fileName);
		// Backslashes are removed only after the file name was taken, so they are dropped from the
		// URL but kept in fileName.
		if(httppath.contains("\\")){
			httppath =  httppath.replace("\\", "");
		}
		try {
			String returnStr =  FileUtils.download(httppath,tplPath+fileName);
			Thread.sleep(1000);
			// The archive is unpacked into tplPath itself, next to the downloaded zip, one second
			// after the download returns.
			ZipFileUtils.UnZipFolder(tplPath+fileName, rootPath1);
			TLog.log("download template return  is ==="+returnStr);
			// The flag becomes true as soon as the unzip returns, before the download result is
			// compared below.
			LAgent.isDownloadSucc = true;
			// download answers the URL itself when it fails; then the version is kept for a retry
			if ((tplPath+fileName).equals(returnStr)) {
				saveVersion(version,context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 保存模板版本号到模板目录下的"_version"中去.
	 */
	private static void saveVersion(String version, Context context) {
		try {
			// Nothing is written unless external storage is mounted. The version is kept at
			// tplPath + template name + "/_version", inside the folder the unzip is expected to
			// create, since createNewFile makes no parent directories.
			String status = Environment.getExternalStorageState();
			if(!Environment.MEDIA_MOUNTED.equals(status)){
				TLog.log("SD卡不可用!");
			}else{
				Properties properties = new Properties();
				String filePath = tplPath+MAgent.getLbmTemplateXml() + File.separator + "_version";
				TLog.log("saveVersion to path=="+filePath);
				File file = new File(filePath);
				if (!file.exists()) {
					file.createNewFile();
				}
				// Opening with append false truncates the file. A null or empty version therefore
				// leaves "_version" empty, and the next loadVersion returns null.
				FileOutputStream f = new FileOutputStream(filePath, false);
				try {
					if (version != null && !"".equals(version)) {
						properties.put("version", version);
						properties.store(f, "");
					}
				} finally {
					f.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static String loadVersion(Context context){
		try{
			Properties properties = new Properties(); 
			String filePath = tplPath+MAgent.getLbmTemplateXml() + File.separator + "_version";
			TLog.log("ttt filePath="+filePath);
			File file = new File(filePath);
			if(file.exists()){
				FileInputStream in = new FileInputStream(filePath);
				try {
					properties.load(in);
				} finally {
					in.close();
				}
				// getProperty answers null when the file exists but lacks a "version" key. A
				// missing file or a read error falls through to "".
				return properties.getProperty("version");
			}else{
				TLog.log("ttt _version is null!");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return "";
	}
	private static String readVersion(Context context){
		BufferedReader reader = null;
		String version = "";
		String filepath = tplPath+MAgent.getLbmTemplateXml()+".version";
		File file = new File(filepath);
			if (file.exists()) {
			try {
				reader = new BufferedReader(new FileReader(file));
				String tempString = null;
				int line = 1;
				// Every non-blank line overwrites version, so the last non-blank line wins: lines
				// "1.0", "", " 1.2 " give "1.2". A missing or empty file gives "".
				while ((tempString = reader.readLine()) != null) {
					System.out.println("line " + line + ": " + tempString);
					if(!"".equals(tempString.trim())){
						version = tempString.trim();//去掉首尾空白
					}
					line++;
				}
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e1) {
					}
				}
			}
			
			} else {
			TLog.log(MAgent.getLbmTemplateXml()+".version"+" is null!");
		} 
		return version;
	}
}
