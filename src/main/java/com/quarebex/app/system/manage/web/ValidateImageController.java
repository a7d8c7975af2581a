/*
 * Each call draws a new code, replaces the session value before any drawing starts, then streams a
 * 60x22 JPEG. Only the most recently fetched image therefore matches what the login check reads.
 */
package com.quarebex.app.system.manage.web;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 登录验证码图片：随机四位数字，存于session的login_validate_image，供MainManageController.login校验
 */
@Controller
@RequestMapping("/system/systemmgmt/mainmanage")
public class ValidateImageController {

	@RequestMapping("/validateImage")
	public void validateImage(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// nextInt(9000) yields 0 to 8999, and adding 1000 gives 1000 to 9999, so the code is
		// always four digits with no leading zero.
		String code = String.valueOf(1000 + new Random().nextInt(9000));
		// Stored before rendering, so a failure while writing the image still leaves the new code
		// in the session.
		request.getSession().setAttribute("login_validate_image", code);
		// TYPE_INT_RGB has no alpha channel, as the JPEG writer expects.
		BufferedImage image = new BufferedImage(60, 22, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 60, 22);
		g.setColor(Color.BLUE);
		g.setFont(new Font("Serif", Font.BOLD, 18));
		// With an 18-point font, a baseline at y=17 keeps the digits inside the 22-pixel height,
		// starting 8 pixels from the left.
		g.drawString(code, 8, 17);
		// Releases the Graphics context before encoding.
		g.dispose();
		response.setContentType("image/jpeg");
		// no-cache makes the browser refetch, so each reload shows the image for the newest code.
		response.setHeader("Cache-Control", "no-cache");
		ImageIO.write(image, "jpeg", response.getOutputStream());
	}
}
