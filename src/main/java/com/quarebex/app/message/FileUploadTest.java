/*
 * Handles a multipart image upload. When do_action is msgFileUpload and bid is only word
 * characters, each file whose original name matches the allowed image pattern is saved under the
 * configured upload folder, in a subfolder named by bid. JPEG files are re-encoded by saveimage
 * with a quality scaled to a configured size limit, and other files are copied byte for byte by
 * saveFileFromInputStream. The outcome goes back to the client as a JSON object.
 */
package com.quarebex.app.message;

import com.google.gson.Gson;
import com.quarebex.app.AppConstants;
import com.quarebex.platform.commons.Config;
import com.quarebex.platform.tools.date.DateUtil;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.plugins.jpeg.JPEGImageWriteParam;
import javax.imageio.stream.ImageOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.support.DefaultMultipartHttpServletRequest;

/*
 * 文件上传测试类
 * */
@Controller
public class FileUploadTest {
	
		/**
		 * Name of the request parameter that selects the action; only the value msgFileUpload
		 * leads to saving files.
		 */
		public static String DoAction = "do_action";
		
		/**
		 * Prints a JSON map: status and imgpath on success, error set to false after a failed
		 * file, or an empty object when the action or bid does not pass the check below.
		 */
		@RequestMapping(value = "/uploadImageFile")
		public void uploadfile(String bid,HttpServletRequest request,DefaultMultipartHttpServletRequest multipartRequest,HttpServletResponse response) throws IOException{
			response.setContentType("text/html;charset=UTF-8");
			Map<String ,String> result= new HashMap<String ,String>();
			String type=multipartRequest.getParameter(DoAction);
			// Timestamp shared by every file of this request; the counter i placed in front keeps
			// names apart, e.g. 1<stamp>.jpg then 2<stamp>.png.
			String fileName = DateUtil.getCurrentDateTimeToStr();
			File savedFile = null;
			String fName = null;
			String fileType = "jpg";
			// 业务ID作目录名，只许字母、数字和下划线，以免写到上传目录之外
			if (type.equals("msgFileUpload") && String.valueOf(bid).matches("\\w+")) {
					// Relative folder such as <uploadimgpath>//<bid>//; it is also the prefix of
					// the imgpath returned to the client.
					String fpath = Config.getInstance().getconf("uploadimgpath")+"//" + bid + "//";
					// getRealPath returns null when the path cannot be mapped onto the disk, so
					// the branch below rebuilds the web root from the classpath root.
					String uploadFileUrl = multipartRequest.getSession().getServletContext().getRealPath(fpath);
					if(null==uploadFileUrl){
						// The leading slash is stripped so that a Windows path like /F:/...
						// becomes F:/....
						String webPath=getClass().getResource("/").getPath().replaceAll("^\\/", "");
						 //如果是 类似于F:\deploy\tomcat6\webapps\ROOT\WEB-INF\classes\ 的路径处理成F:\deploy\tomcat6\webapps\ROOT\
						 webPath=webPath.replaceAll("[\\\\\\/]WEB-INF[\\\\\\/]classes[\\\\\\/]?", "/");
						 // Collapses every run of slashes or backslashes into a single forward
						 // slash.
						 webPath=webPath.replaceAll("[\\\\\\/]+", "/");
						 //处理url中需要显示编码过来的(如空格显示%20)需要转换回来.
						 webPath=webPath.replaceAll("%20", " ");
						 uploadFileUrl=webPath+fpath;
					}
					// Counter put in front of each saved name; it only advances after a file is
					// confirmed on disk.
					int i = 1;
					Iterator<String> it = multipartRequest.getFileNames();
					while (it.hasNext()) {
						String key = it.next();
						MultipartFile imgFile = multipartRequest.getFile(key);
						// Files whose original names fail the AppConstants.uploadImageTypes
						// pattern are skipped without any entry in the result.
						if (imgFile.getOriginalFilename().matches(AppConstants.uploadImageTypes)) {
							fName = imgFile.getOriginalFilename();
							// The extension keeps its dot, e.g. photo.JPG gives .JPG; the test
							// below is case sensitive, so only lower-case .jpg goes through
							// recompression.
							fileType = fName.substring(fName.lastIndexOf("."));
							InputStream savedFileStream = null;
							try {
								File f1 = new File(uploadFileUrl);
								// 如果文件夹不存在则创建
								if (!f1.exists()) {
									// Creates the bid folder and any missing parents before the
									// first write.
									f1.mkdirs();
								}
								if(".jpg".equals(fileType)){
									// A missing or non-numeric size limit makes parseFloat throw,
									// which lands in the catch below for this file.
									String filemaxsize=Config.getInstance().getconf("uploadimgmaxsize");
									savedFile=saveimage(imgFile.getInputStream(), uploadFileUrl, i + fileName + fileType,Float.parseFloat(filemaxsize));
								}else{
									// 将上传的文件写入新建的文件中
									savedFile=saveFileFromInputStream(imgFile.getInputStream(), uploadFileUrl, i + fileName + fileType);
								}
								
								if (savedFile.exists()) {
									savedFileStream = new FileInputStream(savedFile);
									// With several files the map keeps only the last successful
									// one, because each put replaces the earlier value.
									result.put("status", "1");
									result.put("imgpath", fpath + i + fileName + fileType);
									i++;
								} else {
									throw new FileNotFoundException("UploadFile write failed:" + fName);
								}
							} catch (Exception e) {
								// A failure is recorded and the loop goes on with the next file,
								// so status and error can both end up in the result.
								result.put("error", "false");
								e.printStackTrace();
							} finally {
								if (savedFileStream != null) {
									savedFileStream.close();
								}
							}
						}
					}
				} 
			Gson gson = new Gson();
			String json=gson.toJson(result);
			PrintWriter wrt = response.getWriter();
	        wrt.print(json);
	        wrt.flush();
	        wrt.close();
		}
		
		 /**    
		 * 将输入流保存为指定目录下的文件.   
		 * @param stream 文件流
		 * @param path 保存目录
		 * @param filename 文件名
		 * @return 保存后的文件
		 * @throws IOException   
		 */
		 private File saveFileFromInputStream(InputStream stream,String path,String filename)throws IOException{   
		  // Copies the stream in 1 MiB chunks into path/filename, replacing any existing file;
		  // both streams are closed even when a read or write fails.
		  File file=new File(path+"/"+filename);
		  FileOutputStream fs=new FileOutputStream(file);   
		  try {
		   byte[] buffer =new byte[1024*1024];   
		   int byteread = 0;    
		   while ((byteread=stream.read(buffer))!=-1){   
		    fs.write(buffer,0,byteread);   
		    fs.flush();   
		   }   
		  } finally {
		   fs.close();   
		   stream.close();
		  }
		  return file;
		 }
		 
		 
		 /**
		  * Decodes the image and writes it as a non-progressive JPEG in the default RGB colour
		  * model. Quality is maxsize divided by the byte count the stream reports as available,
		  * capped at 1. For example, maxsize 200000 with 800000 bytes available gives a quality of
		  * 0.25.
		  */
		 private File saveimage(InputStream stream,String path,String filename,float maxsize) throws IOException{
			BufferedImage src = null;
	        FileOutputStream out = null;
	        ImageWriter imgWriter; 
	        ImageWriteParam imgWriteParams; 
	        // 指定写图片的方式为 jpg 
	        imgWriter= ImageIO.getImageWritersByFormatName("jpg").next(); 
	        imgWriteParams = new JPEGImageWriteParam(null); 
	        // 要使用压缩，必须指定压缩方式为MODE_EXPLICIT 
	        imgWriteParams.setCompressionMode(JPEGImageWriteParam.MODE_EXPLICIT); 
	        float quality=maxsize/stream.available();
	        if(quality>=1){
	        	// 这里指定压缩的程度，参数qality是取值0~1范围内， 
		       imgWriteParams.setCompressionQuality(1);
	        }else{
	        	// 这里指定压缩的程度，参数qality是取值0~1范围内， 
		       imgWriteParams.setCompressionQuality(quality);
	        }
	        imgWriteParams.setProgressiveMode(JPEGImageWriteParam.MODE_DISABLED); 
	        ColorModel colorModel = ColorModel.getRGBdefault(); 
	        // 指定压缩时使用的色彩模式 
	        imgWriteParams.setDestinationType(new ImageTypeSpecifier(colorModel, 
	                colorModel.createCompatibleSampleModel(16, 16))); 
	        ImageOutputStream ios = null;
	        try {
	        	// ImageIO.read returns null when no reader recognises the data; building the
	        	// IIOImage then throws, and the exception reaches the caller's catch.
	        	src = ImageIO.read(stream);
	        	out = new FileOutputStream(path+"/"+filename); 
	        	imgWriter.reset(); 
	        	// 必须先指定 out值，才能调用write方法, ImageOutputStream可以通过任何 OutputStream构造 
	        	ios = ImageIO.createImageOutputStream(out);
	        	imgWriter.setOutput(ios); 
	        	// 调用write方法，就可以向输出流写图片 
	        	imgWriter.write(null, new IIOImage(src, null, null), imgWriteParams); 
	        } finally {
	        	// The writer is disposed, the output streams are closed and the input stream is
	        	// closed here, whether the encode succeeded or failed.
	        	imgWriter.dispose();
	        	if (ios != null) {
	        		ios.close();
	        	}
	        	if (out != null) {
	        		out.close(); 
	        	}
	        	stream.close();
	        }
		    // Returns a new File for the target path; the caller checks exists() to confirm that
		    // the write happened.
		    return new File(path+"/"+filename);
	}

}
