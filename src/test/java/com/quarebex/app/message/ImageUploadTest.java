package com.quarebex.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

import com.google.gson.Gson;
import com.quarebex.WebTestBase;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ImageUploadTest extends WebTestBase {

	private Map<?, ?> upload(String url, int w, int h) throws Exception {
		ByteArrayOutputStream img = new ByteArrayOutputStream();
		// This writes an all-black w by h RGB image as JPEG bytes.
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", img);
		return upload(url, "a.jpg", img.toByteArray());
	}

	/** 按浏览器的方式拼出multipart请求体，由程序的CommonsMultipartResolver解析 */
	private Map<?, ?> upload(String url, String filename, byte[] content) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(("--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + filename + "\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		body.write(content);
		body.write("\r\n--b--\r\n".getBytes("UTF-8"));
		String json = mvc.perform(post(url).contentType("multipart/form-data; boundary=b").content(body.toByteArray()))
				.andReturn().getResponse().getContentAsString();
		return new Gson().fromJson(json, Map.class);
	}

	private BufferedImage saved(Object path) throws Exception {
		// Answered paths are webapp-relative and are resolved through the servlet context.
		String real = wac.getServletContext().getRealPath(String.valueOf(path));
		return ImageIO.read(new File(real));
	}

	@Test
	public void messageImageIsSavedUnderTheOperatorsFolder() throws Exception {
		Map<?, ?> r = upload("/uploadImageFile.kq?do_action=msgFileUpload&bid=b1", 40, 30);
		assertEquals("1", r.get("status"));
		String path = (String) r.get("imgpath");
		// The double slashes are part of the answered path, and the bid names the folder.
		assertTrue(path, path.startsWith("/upload/images//b1//") && path.endsWith(".jpg"));
		assertEquals(40, saved(path).getWidth());
	}

	@Test
	public void uploadCropsTheJpgToTheAskedRatio() throws Exception {
		Map<?, ?> r = upload("/up/upload.kq?fileName=p.jpg&fileType=jpg&w=1&h=1", 40, 30);
		// Cropping 40x30 to a 1:1 ratio keeps the shorter side, giving 30x30. The size is reported
		// under "1w" and "1h", and the path under "1".
		assertEquals("30", r.get("1w"));
		assertEquals("30", r.get("1h"));
		assertEquals(30, saved(r.get("1")).getWidth());
	}

	@Test
	public void onlyImagesAreStoredAndOnlyInTheUploadFolder() throws Exception {
		String name = "x" + System.nanoTime();
		byte[] page = "<%= 6 * 7 %>".getBytes("UTF-8");
		// A bid containing "../" and a .jsp file name each get no status.
		assertNull(upload("/uploadImageFile.kq?do_action=msgFileUpload&bid=../" + name, 40, 30).get("status"));
		assertNull(upload("/uploadImageFile.kq?do_action=msgFileUpload&bid=b1", name + ".jsp", page).get("status"));
		// This answer is not checked. Only the walk below decides the outcome.
		upload("/up/upload.kq?fileName=" + name + ".jsp&fileType=txt&w=1&h=1", name + ".jsp", page);
		Path webapp = Paths.get(wac.getServletContext().getRealPath("/"));
		// Any path under the webapp root that contains the unique name fails the test.
		assertEquals(Arrays.asList(), Files.walk(webapp).filter(p -> p.toString().contains(name)).collect(Collectors.toList()));
	}

	@Test
	public void aFileThatIsNoImageIsSavedAndItsPathAnswered() throws Exception {
		// Bytes that are not an image are saved unchanged, with no error key.
		Map<?, ?> r = upload("/up/upload.kq?fileName=d.png&fileType=png&w=1&h=1", "d.png", "不是图片".getBytes("UTF-8"));
		assertNull(r.get("error"));
		assertEquals("不是图片", new String(Files.readAllBytes(Paths.get(wac.getServletContext().getRealPath((String) r.get("1")))), "UTF-8"));
	}
}
