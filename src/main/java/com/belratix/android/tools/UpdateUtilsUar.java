/*
 * Keeps two template sets, rem and sub, up to date the same way, each on its own worker thread.
 * The worker downloads a ".version" file and compares it with the version stored in a "_version"
 * properties file. If they differ, it downloads the zip, unpacks it into that set's directory and
 * records the new version. templetChecked fills the static path fields before starting both
 * threads, and every other method takes the directory and template name as parameters, so the
 * threads share only rootPath and the static helpers. A version is saved only after a download
 * that reports the local path and an unzip that does not throw.
 */
package com.belratix.android.tools;

import android.content.Context;
import android.os.Environment;

import com.belratix.android.MAgent;
import com.belratix.android.UAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Properties;

/**
 * 模板下载.
 * 依赖于UAgent的rem/sub模板路径和下载地址等接口
 */
public class UpdateUtilsUar {
	
	static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	static String rootPath = "";
	static String remPath = "";//rem路径
	static String subPath = "";//sub路径
	
	public static void main(String[] args) throws Exception {

		// Debug entry point: prints the resource location of UpdateUtils and the file name "c.zip"
		// taken from "a/b/c.zip".
		System.out.println(UpdateUtils.class.getResource(""));

		System.out.println("a/b/c.zip".substring("a/b/c.zip".lastIndexOf("/") + 1, "a/b/c.zip".length()));
	}
	
	public static void templetChecked(final Context context){
		rootPath = MAgent.getRootPath();
		remPath = UAgent.getRemPath();
		subPath = UAgent.getSubPath();
		// The rem and sub checks run on separate threads with no ordering between them. Each
		// passes its own directory, version URL, zip URL and template name.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String version = versionCheck(context,UAgent.getRemVersionUrl(),remPath,MAgent.getRemTemplateXml());
				TLog.log("templetChecked version is ="+version);
				// An empty result means the stored version already matches, so the zip is not
				// fetched.
				if(version != null && !"".equals(version)){
					updateTemplet(version,context,remPath,UAgent.getRemZipUrl(),MAgent.getRemTemplateXml());
				}
			}
		}).start();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String version = versionCheck(context,UAgent.getSubVersionUrl(),subPath,MAgent.getSubTemplateXml());
				TLog.log("templetChecked version is ="+version);
				if(version != null && !"".equals(version)){
					updateTemplet(version,context,subPath,UAgent.getSubZipUrl(),MAgent.getSubTemplateXml());
				}
			}
		}).start();
	}
	
	public static String versionCheck(Context context,String versionUrl,String sPath,String sTpl){
		TLog.log("ttt versionCheck...");
		// sPath is used as a raw prefix, so it must end with a separator for sPath+sTpl+".version"
		// to land inside the directory created here; "dir" and "tpl" would give "dirtpl.version".
		File file = new File(sPath);
		if(!file.exists()){
			file.mkdirs();
		}
		//  1 下载.version
		FileUtils.download(versionUrl, sPath+sTpl+".version");
		//开始比较版本号
		String newVersion = readVersion(context,sPath,sTpl);//".version"中读出最新版本号
		String oldVersion = loadVersion(context,sPath,sTpl);// "_version"中读出旧版本号
		TLog.log("ttt newVersion="+newVersion);
		TLog.log("ttt oldVersion="+oldVersion);
		// Only a non-empty stored version equal to the remote one suppresses the update. A missing
		// "_version" gives "" and a file without the key gives null, and both let it proceed.
		if(oldVersion != "" && oldVersion != null && oldVersion.equals(newVersion)){
			newVersion = "";
			TLog.log("ttt update null !!");
		}else{
			TLog.log("ttt update go !!");
		}
		return newVersion;
	}
	
	public static void updateTemplet(String version,Context context,String sPath,String zipUrl,String name){
		TLog.log("ttt updateTemplet ");
		// rootPath comes from templetChecked and is created along with sPath, though files are
		// written only under sPath.
		File file = new File(rootPath);
		if(!file.exists()){
			file.mkdirs();
		}
		File root = new File(sPath);
		if(!root.exists()){
			root.mkdirs();
		}
		String httppath = zipUrl;
		String fileName = httppath.substring(httppath.lastIndexOf("/") + 1, httppath.length());
		TLog.log("ttt httppath is ="+httppath);
		TLog.log("ttt fileName is ="+fileName);
		if(httppath.contains("\\")){
			httppath =  httppath.replace("\\", "");
		}
		try {
			String returnStr =  FileUtils.download(httppath,sPath+fileName);
			// The archive is unpacked into sPath itself, one second after the download returns.
			Thread.sleep(1000);
			ZipFileUtils.UnZipFolder(sPath+fileName, sPath);
			TLog.log("download template return  is ==="+returnStr);
			// download answers the URL itself when it fails; then the version is kept for a retry
			if (!(sPath+fileName).equals(returnStr)) {
				return;
			}
		} catch (Exception e) {
			// An exception from the download, the sleep or the unzip also returns before
			// saveVersion, so the stored version stays old.
			e.printStackTrace();
			return;
		} 
		saveVersion(version,context,sPath,name);
	}
	
	/**
	 * 保存模板版本号到模板目录下的"_version"中去.
	 */
	private static void saveVersion(String version, Context context,String sPath,String name) {
		try {
			String status = Environment.getExternalStorageState();
			// Without mounted external storage nothing is saved, so the same version is fetched
			// again on the next check.
			if(!Environment.MEDIA_MOUNTED.equals(status)){
				TLog.log("SD卡不可用!");
			}else{
				Properties properties = new Properties();
				// The version lives inside a folder named after the template, sPath + name +
				// "/_version". createNewFile makes no parent directories, so the unpacked zip must
				// have produced that folder, or the IOException is caught below.
				String filePath = sPath+name + File.separator + "_version";
				TLog.log("saveVersion to path=="+filePath);
				File file = new File(filePath);
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream f = new FileOutputStream(filePath, false);
				// The file is truncated on open, so a null or empty version leaves "_version"
				// empty and a later loadVersion returns null.
				if (version != null && !"".equals(version)) {
					properties.put("version", version);
					properties.store(f, "");
				}
				f.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static String loadVersion(Context context,String sPath,String name){
		try{
			Properties properties = new Properties(); 
			String filePath = sPath+name + File.separator + "_version";
			File file = new File(filePath);
			if(file.exists()){
				FileInputStream in = new FileInputStream(filePath);
				properties.load(in);
				in.close();
				// null when the file lacks a "version" key; "" when the file is missing or reading
				// fails.
				return properties.getProperty("version");
			}else{
				TLog.log("_version is null!");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return "";
	}
	private static String readVersion(Context context,String sPath,String name){
		BufferedReader reader = null;
		String version = "";
		String filepath = sPath+name+".version";
		File file = new File(filepath);
			if (file.exists()) {
			try {
				reader = new BufferedReader(new FileReader(file));
				String tempString = null;
				int line = 1;
				// The last non-blank line, trimmed, becomes the version: lines "2", "", " 3 " give
				// "3". A missing or empty file gives "".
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
			TLog.log(name+".version"+" is null!");
		} 
		return version;
	}
}
