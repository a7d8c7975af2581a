package com.quarebex.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

import com.google.gson.Gson;
import com.quarebex.WebTestBase;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ImageUploadTest extends WebTestBase {

	/** 按浏览器的方式拼出multipart请求体，由程序的CommonsMultipartResolver解析 */
	private Map<?, ?> upload(String url, int w, int h) throws Exception {
		ByteArrayOutputStream img = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", img);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(("--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.jpg\"\r\n"
				+ "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
		body.write(img.toByteArray());
		body.write("\r\n--b--\r\n".getBytes("UTF-8"));
		String json = mvc.perform(post(url).contentType("multipart/form-data; boundary=b").content(body.toByteArray()))
				.andReturn().getResponse().getContentAsString();
		return new Gson().fromJson(json, Map.class);
	}

	private BufferedImage saved(Object path) throws Exception {
		String real = wac.getServletContext().getRealPath(String.valueOf(path));
		return ImageIO.read(new File(real));
	}

	@Test
	public void messageImageIsSavedUnderTheOperatorsFolder() throws Exception {
		Map<?, ?> r = upload("/uploadImageFile.kq?do_action=msgFileUpload&bid=b1", 40, 30);
		assertEquals("1", r.get("status"));
		String path = (String) r.get("imgpath");
		assertTrue(path, path.startsWith("/upload/images//b1//") && path.endsWith(".jpg"));
		assertEquals(40, saved(path).getWidth());
	}

	@Test
	public void uploadCropsTheJpgToTheAskedRatio() throws Exception {
		Map<?, ?> r = upload("/up/upload.kq?fileName=p.jpg&fileType=jpg&w=1&h=1", 40, 30);
		assertEquals("30", r.get("1w"));
		assertEquals("30", r.get("1h"));
		assertEquals(30, saved(r.get("1")).getWidth());
	}
}
