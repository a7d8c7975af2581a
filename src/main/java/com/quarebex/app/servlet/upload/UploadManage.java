/*
 * Spring controller behind /up/upload that stores every uploaded multipart file in a folder named
 * after the current date-time, then answers with a JSON map of the stored paths. JPEG uploads go
 * through saveimage, which crops them to the requested w:h aspect and re-encodes them at a quality
 * set by a configured size budget. Other uploads go through saveFileFromInputStream, a plain byte
 * copy. Each stored file is then read back with ImageIO so its real width and height can go into
 * the reply. readUsingImageReader is a separate helper that cuts a fixed 227x100 strip out of a
 * JPEG.
 */
package com.quarebex.app.servlet.upload;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarebex.app.AppConstants;
import com.quarebex.platform.commons.Config;
import com.quarebex.platform.tools.date.DateUtil;

import java.awt.Rectangle;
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
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.plugins.jpeg.JPEGImageWriteParam;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.support.DefaultMultipartHttpServletRequest;

@Controller
@RequestMapping("/up")
public class UploadManage {


	/**
	 * 文件上传处理
	 * 
	 * @throws IOException
	 */
	@RequestMapping("/upload")
	public void uploadfile(HttpServletRequest request,
			@RequestParam("fileName") String fileName,
			@RequestParam("fileType") String fileType,
			@RequestParam("w") int w,
			@RequestParam("h") int h,
			DefaultMultipartHttpServletRequest multipartRequest,
			HttpServletResponse response) throws IOException {

		// The content type has to be set before getWriter is called, or the UTF-8 charset does not
		// apply to the JSON reply.
		response.setContentType("text/html;charset=UTF-8");

		// 只保留文件名部分，防止写到上传目录之外
		fileName = new File(fileName).getName();

		// Reply keys: "1", "2", … map to stored paths, "1w"/"1h" to image sizes, and "error" is
		// present once any file fails.
		Map<String, String> result = new HashMap<String, String>();

		// Counter used both as the file-name prefix and as the reply key; it only advances on
		// success, so the keys stay consecutive, e.g. two files with fileName "a.png" become
		// "1a.png" and "2a.png".
		int i = 1;
		// The path is relative to the web application; getRealPath turns it into the disk folder
		// the files are written to.
		String fpath = Config.getInstance().getconf("uploadimgpath") + "/"
				+ DateUtil.getCurrentDateTimeToStr() + "/";
		String uploadFileUrl = multipartRequest.getSession().getServletContext()
				.getRealPath(fpath);
		String filemaxsize = Config.getInstance().getconf("uploadfilemaxsize");
		Iterator<String> it = multipartRequest.getFileNames();
		while (it.hasNext()) {
			String key = it.next();
			MultipartFile imgFile = multipartRequest.getFile(key);
			// 只存图片扩展名的文件
			if (imgFile.getOriginalFilename().length() > 0
					&& fileName.matches(AppConstants.uploadImageTypes)) {

				String fName = imgFile.getOriginalFilename();
				try {

					// 检查目录是否存在，如果不存在创建目录
					File f1 = new File(uploadFileUrl);
					if (!f1.exists())
						f1.mkdirs();

					File savedFile = null;
					if ("jpg".equals(fileType)) {
						// The jpg branch takes the configured image size budget and parses it as a
						// float byte count that saveimage uses to work out quality.
						filemaxsize = Config.getInstance().getconf(
								"uploadimgmaxsize");
						savedFile = this.saveimage(imgFile.getInputStream(),
								uploadFileUrl, i + fileName, w, h,
								Float.parseFloat(filemaxsize));
					} else {
						savedFile = this.saveFileFromInputStream(imgFile
								.getInputStream(), uploadFileUrl, i + fileName);
					}

					if (savedFile.exists()) {
						new FileInputStream(savedFile).close();
						// ImageIO.read returns null when no reader recognises the bytes, so
						// non-image files still get a path entry but no size entries.
						BufferedImage sourceImg = ImageIO
								.read(savedFile);
						if (sourceImg != null) {// 读不出图片时只回答路径
							result.put(i + "w", String.valueOf(sourceImg.getWidth()));//格式化图片后的实际大小
							result.put(i + "h", String.valueOf(sourceImg.getHeight()));
						}
						// Example: with fpath "img/20240101/" and fileName "p.jpg", the first file
						// is reported as "1" → "img/20240101/1p.jpg".
						result.put(String.valueOf(i), fpath + i + fileName);
						i++;
					} else {
						throw new FileNotFoundException(
								"UploadFile write failed:" + fName);
					}
				} catch (Exception e) {

					// Any failure on one file only marks the reply and moves on to the next file,
					// without advancing the counter.
					result.put("error", "false");
					e.printStackTrace();
				}
			}
		}
		// The TypeToken gives Gson the generic Map type so the map serialises as a flat JSON
		// object.
		String json = new Gson().toJson(result,
				new TypeToken<Map<String, String>>() {
				}.getType());
		PrintWriter wrt = response.getWriter();
		wrt.print(json);
		wrt.flush();
		wrt.close();
	}

	/**
	 * Copies the stream into path/filename in 1 MiB chunks, replacing any existing file, and
	 * closes both streams even when a read or write fails.
	 */
	private File saveFileFromInputStream(InputStream stream, String path,
			String filename) throws IOException {
		File file = new File(path + "/" + filename);
		FileOutputStream fs = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[1024 * 1024];
			int bytesum = 0;
			int byteread = 0;
			while ((byteread = stream.read(buffer)) != -1) {
				bytesum += byteread;
				fs.write(buffer, 0, byteread);
				fs.flush();
			}
		} finally {
			fs.close();
			stream.close();
		}

		return file;
	}

	/**
	 * Reads src with the first registered JPEG reader and writes a 227x100 region of it to dest.
	 * The region starts at x 0 and at y (h-100)/3 when h exceeds 100, otherwise at 0; e.g. h=400
	 * gives y=100.
	 */
	public void readUsingImageReader(String src, String dest, int w, int h)
			throws Exception {

		String formatName = "jpg";

		Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(formatName);
		ImageReader reader = readers.next();
		InputStream source = new FileInputStream(src);
		ImageInputStream iis = ImageIO.createImageInputStream(source);
		try {
			reader.setInput(iis, true);
			ImageReadParam param = reader.getDefaultReadParam();
			int hh = 0;
			if (h > 100) {
				hh = (h - 100) / 3;
			}
			Rectangle rect = new Rectangle(0, hh, 227, 100);
			param.setSourceRegion(rect);
			BufferedImage bi = reader.read(0, param);
			ImageIO.write(bi, formatName, new File(dest));
		} finally {
			reader.dispose();
			iis.close();
			source.close();
		}
	}

	/**
	 * Writes the stream as a JPEG at path/filename, keeping the largest top-left region that has
	 * the aspect ratio w:h. Compression quality is maxsize divided by the stream's available
	 * bytes, capped at 1.
	 */
	private File saveimage(InputStream stream, String path, String filename,
			int w, int h, float maxsize) throws IOException {

		// 构造Image对象

		BufferedImage src = null;

		FileOutputStream out = null;

		// 构造ImageWriter对象

		ImageWriter imgWriter = ImageIO
				.getImageWritersByFormatName("jpg").next();

		// 构造ImageWriteParam对象

		ImageWriteParam imgWriteParams = new JPEGImageWriteParam(null);

		// 设置映象的压缩模式

		imgWriteParams.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);

		// 最大未压缩字节 大于此字节进行压缩
		float quality = maxsize / stream.available();

		// Example: maxsize 200000 with 500000 available bytes gives quality 0.4; any input smaller
		// than maxsize gives a ratio of 1 or more and is kept at full quality.
		if (quality >= 1) {
			imgWriteParams.setCompressionQuality(1.0f);
		} else {
			// 设置压缩品质

			imgWriteParams.setCompressionQuality(quality);
		}

		imgWriteParams.setProgressiveMode(ImageWriteParam.MODE_DISABLED);

		// 设置映象的颜色模式

		ColorModel colorModel = ColorModel.getRGBdefault();

		// The destination type uses the default ARGB colour model; the 16x16 sample model only
		// describes pixel layout, not the output size.
		imgWriteParams.setDestinationType(new ImageTypeSpecifier(colorModel,
				colorModel.createCompatibleSampleModel(16, 16)));

		ImageOutputStream ios = null;
		try {
			// This read consumes the stream, so available() has to be queried before it, as is
			// done above.
			src = ImageIO.read(stream);// 读入文件

			out = new FileOutputStream(path + "/" + filename);

			imgWriter.reset();

			ios = ImageIO.createImageOutputStream(out);
			imgWriter.setOutput(ios);// 输出到文件流

			int ww = src.getWidth();
			int hh = src.getHeight();

			// Example with w=4, h=3: a 1000x600 image gives 1000*3/4=750 ≥ 600, so the width
			// becomes 600*4/3=800 and the crop is 800x600. A 600x1000 image gives 450 < 1000, so
			// the height becomes 450. A w or h of 0 throws ArithmeticException.
			if (ww * h / w >= hh) {
				ww = hh * w / h;
			} else {
				hh = ww * h / w;
			}

			// The region is anchored at the origin, so the right or bottom excess is what gets
			// dropped.
			Rectangle rect = new Rectangle(0, 0, ww, hh);

			imgWriteParams.setSourceRegion(rect);

			// 调用write方法，存储图片

			imgWriter.write(null, new IIOImage(src, null, null), imgWriteParams);
		} finally {
			// 关闭
			imgWriter.dispose();
			// Null checks are needed because an exception can occur before the output streams are
			// opened.
			if (ios != null) {
				ios.close();
			}
			if (out != null) {
				out.close();
			}
			stream.close();
		}

		// Returns a fresh File for the written path; the caller checks exists() on it.
		return new File(path + "/" + filename);

	}

}
