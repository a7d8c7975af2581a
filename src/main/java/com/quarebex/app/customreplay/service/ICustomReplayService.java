/*
 * Declares the operations the controller uses on reply rules: saving and merging them, fetching by
 * id, paging one account's rules, removing by id, and choosing the rule that answers an incoming
 * question for an account.
 */
package com.quarebex.app.customreplay.service;

import com.quarebex.app.customreplay.model.CustomReplay;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

public abstract interface ICustomReplayService {

	public abstract String addCustomReplay(CustomReplay customReplay) throws Exception;

	public abstract CustomReplay getCustomReplayById(String id);
	
	public abstract CustomReplay getCustomReplayByExample(String bizid,String question);
	
	public abstract List<CustomReplay> getAllCustomReplay();

	public abstract PageFinder<CustomReplay> pageQueryCustomReplay(CustomReplay customReplay, String bid, Query query);

	public abstract String updateCustomReplay(CustomReplay customReplay)
			throws Exception;

	public abstract String removeCustomReplay(String id)
			throws Exception;

}
