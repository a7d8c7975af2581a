/*
 * Hibernate entity for one system setting in tbl_systemmgt_config: a key and value pair with a
 * display name and an active flag. The id is generated on save, and SystemConfigDaoImpl looks
 * entries up by key.
 */
package com.quarebex.app.system.config.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 系统配置
 */
@Entity
@Table(name = "tbl_systemmgt_config")
public class SystemConfig {

	/**
	 * A 32-character uuid.hex id assigned by Hibernate.
	 */
	private String id;
	/**
	 * The column is not declared unique here, so uniqueness of keys, which the DAO lookup relies
	 * on, is not enforced by this mapping.
	 */
	private String key;
	private String value;
	private String configName;
	private String isUse;

	@GenericGenerator(name = "generator", strategy = "uuid.hex")
	@Id
	@GeneratedValue(generator = "generator")
	@Column(name = "id", unique = true, nullable = false, length = 32)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 配置KEY（key是MariaDB的保留字）
	 */
	@Column(name = "config_key", length = 100)
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Stored in column config_value, up to 1000 characters.
	 */
	@Column(name = "config_value", length = 1000)
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Column(name = "configname", length = 100)
	public String getConfigName() {
		return configName;
	}

	public void setConfigName(String configName) {
		this.configName = configName;
	}

	/**
	 * 是否生效 1生效 0未生效
	 */
	@Column(name = "isuse", length = 4)
	public String getIsUse() {
		return isUse;
	}

	/**
	 * Takes "1" for active and "0" for inactive per the getter comment; other strings are accepted
	 * unchecked.
	 */
	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}
}
