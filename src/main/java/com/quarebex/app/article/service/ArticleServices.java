package com.quarebex.app.article.service;

import com.quarebex.app.article.model.Article;
import com.quarebex.app.article.model.ArticleType;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public interface ArticleServices {

	/**
	 * 添加类型
	 * @param articleType
	 * @return
	 * @throws Exception
	 */
	public String addArticleType(ArticleType articleType) throws Exception;


	/**
	 * 根据ID获取类型
	 * @param id
	 * @return
	 */
	public ArticleType getArticleTypeById(String id);
	
	/**
	 * 根据类型名称获取类型
	 * @param bizid 业务ID
	 * @param typename 类型名称
	 * @return 对应的类型
	 */
	public ArticleType getArticleTypeExample(String bizid, String typename);
	/**
	 * 返回所有类型
	 * @param
	 * @return
	 */
	public List<ArticleType> getAllArticleType();
	/**
	 * 分页获取
	 * @param articleType
	 * @param query
	 * @return
	 */
	public PageFinder<ArticleType> pageQueryArticleType(ArticleType articleType,
			Query query);

	/**
	 * 更新类型
	 * @param articleType
	 * @return
	 * @throws Exception
	 */
	public int updateArticleType(ArticleType articleType) throws Exception;

	/**
	 * 根据ID删除类型
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public String removeArticleType (String id) throws Exception;


	/**
	 * 根据BID获取类型
	 * @param bid
	 * @param query
	 * @return
	 */
	public PageFinder<ArticleType> getAllArticleTypeByBid(String bid, Query query);


	/**
	 * 根据bid返回所有类型
	 * @param bizid
	 * @return
	 */
	public List<ArticleType> getAllbybid(String bizid);	

	
	/**
	 * Article methods wrap persistence failures in RuntimeException, unlike the type methods,
	 * which declare Exception.
	 */
	public Article addArticle(Article article);

	public String updateArticle(Article article);

	/**
	 * A null title skips the title filter. A null type or "0" means all types; any other type must
	 * parse as an int.
	 */
	public PageFinder<Article> queryArticles(String title,String type ,Query query);

	/**
	 * Article ids are ints here, while type ids cross this interface as Strings.
	 */
	public Article queryArticle(int id);

	public void delArticle(int id);
}
