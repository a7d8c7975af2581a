/*
 * Contract for key-value configuration records: create, update, delete, look up by id or by key,
 * switch one record into use, and list either every record or only those in use.
 */
package com.quarebex.app.system.config.service;

import com.quarebex.app.system.config.model.SystemConfig;

import java.util.List;

/**
 * 系统配置
 */
public interface ISystemConfigService {

	/**
	 * Returns the identifier of the newly stored record.
	 */
	public String addSystemConfig(SystemConfig config) throws Exception;

	/**
	 * Returns the identifier of the updated record.
	 */
	public String updateSystemConfig(SystemConfig config) throws Exception;

	public void removeSystemConfig(String id) throws Exception;

	public SystemConfig getSystemConfigById(String id);

	public SystemConfig getSystemConfigByKey(String key);

	/** 使配置生效 */
	public void useConfig(String id) throws Exception;

	public List<SystemConfig> getAllSystemConfig();

	/** 生效的配置（查询缓存） */
	public List<SystemConfig> getAllUseSystemConfig();

	/** 生效的配置（不经查询缓存） */
	public List<SystemConfig> getAllUseSystemConfigNoCache();
}
