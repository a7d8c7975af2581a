/*
 * Article and article-type service that parses string ids to integers and builds CritMap criteria
 * before passing each call to one of two DAOs. Type lookups can filter on bizid and typename.
 * Paged listings take the page number and size from Query, and the type listings sort by addtime,
 * newest first. Article writes wrap checked exceptions in RuntimeException, while type writes
 * declare Exception instead.
 */
package com.quarebex.app.article.service.impl;

import com.quarebex.app.article.dao.ArticleDao;
import com.quarebex.app.article.dao.ArticleTypeDao;
import com.quarebex.app.article.model.Article;
import com.quarebex.app.article.model.ArticleType;
import com.quarebex.app.article.service.ArticleServices;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ArticleServicesImpl implements ArticleServices {

	@Resource
	private ArticleTypeDao articleTypeDao;
	@Resource
	private ArticleDao articleDao;

	@Override
	public String addArticleType(ArticleType articletype)
			throws Exception {
		return String.valueOf(articleTypeDao.save(articletype));
	}

	@Override
	public ArticleType getArticleTypeById(String id) {
		// Integer.parseInt throws NumberFormatException for a null or non-numeric id such as
		// "12a".
		return articleTypeDao.getById(Integer.parseInt(id));
	}

	@Override
	public ArticleType getArticleTypeExample(String bizid, String typename) {
		CritMap critMap = new CritMap();
		//精确查询
		critMap.addEqual("typename", typename);
		critMap.addEqual("bizid", bizid);
		// Both equality conditions apply together, so a typename used under a different bizid does
		// not match.
		return articleTypeDao.getObjectByCritMap(critMap,false);
	}

	@Override
	public List<ArticleType> getAllArticleType() {
		return articleTypeDao.getAll();
	}

	@Override
	public PageFinder<ArticleType> pageQueryArticleType(
			ArticleType articleType, Query query) {
		// No equality conditions are added, so every type is paged, with the newest addtime first.
		CritMap critMap = new CritMap();
		//按创建时间从大到小排序
		critMap.addDesc("addtime");
		return articleTypeDao.pagedByCritMap(critMap, query.getPage(), query.getPageSize());
	}

	@Override
	public int updateArticleType(ArticleType articleType) throws Exception {
        // The returned id is read from the object that merge returns, not from the argument.
        return articleTypeDao.merge(articleType).getId();
	}

	@Override
	public String removeArticleType(String id) throws Exception {
		// Looking the type up first means a missing id returns "fail" instead of reaching
		// removeById. The id is parsed once for each call.
		ArticleType articleType = articleTypeDao.getById(Integer.parseInt(id));
		if(articleType != null){
			articleTypeDao.removeById(Integer.parseInt(id));
			return "success";
		}
		return "fail";
	}

	@Override
	public PageFinder<ArticleType> getAllArticleTypeByBid(String bid,
			Query query) {
		CritMap critMap = new CritMap();
		//按创建时间从大到小排序
		critMap.addDesc("addtime");
		//根据查询条件进行精确查询
		critMap.addEqual("bizid", bid);		
		// Same paging and ordering as pageQueryArticleType, but limited to one bizid.
		return articleTypeDao.pagedByCritMap(critMap, query.getPage(), query.getPageSize());
	}

	@Override
	public List<ArticleType> getAllbybid(String bizid) {
		CritMap mp = new CritMap();
		mp.addEqual("bizid", bizid);
		// No paging or ordering; returns every type with this bizid.
		return articleTypeDao.findByCritMap(mp);
	}

	@Override
	public Article addArticle(Article article) {
		// Checked exceptions from the DAO are rethrown unchecked, so this interface method needs
		// no throws clause.
		try {
			return articleDao.saveObject(article);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String updateArticle(Article article) {
		try {
			// Concatenating "" turns the merged entity's id into its string form, for example 7
			// becomes "7".
			return articleDao.merge(article).getId() + "";
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public PageFinder<Article> queryArticles(String title, String type,
			Query query) {
		
		CritMap critMap = new CritMap();
		// A null title adds no LIKE condition, so titles are not filtered.
		if(title !=  null){
			critMap.addLike("title", title);
		}
		// A type of null or "0" means all types. Any other value must parse as an integer: "3"
		// filters on type = 3, while "x" throws NumberFormatException.
		if(type != null && !type.equals("0")){
			critMap.addEqual("type", Integer.parseInt(type));
		}
		return articleDao.pagedByCritMap(critMap, query.getPage(), query.getPageSize());
	}

	@Override
	public Article queryArticle(int id) {
		return articleDao.getById(id);
	}

	@Override
	public void delArticle(int id) {
		try {
			// Failures are rethrown unchecked, as in addArticle.
			articleDao.removeById(id);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	
}
