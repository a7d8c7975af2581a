/*
 * Base for Spring MVC controllers. It turns binding field errors into plain maps for the view.
 */
package com.quarebex.platform.web.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.servlet.ModelAndView;

/**
 * 控制器基类
 */
public class BaseController {

	/**
	 * 将绑定校验的字段错误放入模型（"errors"：field / message 列表），供 validator 页面显示
	 */
	protected void binderValidate(ModelAndView mv, BindingResult result) {
		List<Map<String, String>> errors = new ArrayList<Map<String, String>>();
		// Only field errors are copied; global errors are left out. An error-free result still
		// puts an empty list under errors.
		for (FieldError fieldError : result.getFieldErrors()) {
			Map<String, String> error = new HashMap<String, String>();
			error.put("field", fieldError.getField());
			error.put("message", fieldError.getDefaultMessage());
			errors.add(error);
		}
		mv.addObject("errors", errors);
	}
}
