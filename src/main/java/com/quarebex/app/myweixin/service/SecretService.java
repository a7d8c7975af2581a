/*
 * Contract for saving, looking up and deleting Secret records by app ID or by business ID; the
 * write methods return a String result and may throw.
 */
package com.quarebex.app.myweixin.service;

import com.quarebex.app.myweixin.model.Secret;

public interface SecretService {

	public String addSecret(Secret secret) throws Exception;
	public Secret getSecretById(String appid);
	public Secret getSecretByBid(String bid);
	public String updateSecret(Secret secret) throws Exception;
	public String removeSecret(String appid) throws Exception;
}
